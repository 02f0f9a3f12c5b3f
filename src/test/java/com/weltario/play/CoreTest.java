/*
 * Checks two fallbacks: a reply that is not JSON parses to null instead of throwing, and an
 * unknown message key comes back unchanged.
 */
package com.weltario.play;

import static org.junit.Assert.*;

import com.weltario.play.bean.SucessBean;
import com.weltario.play.support.NutsLangConfig;
import com.weltario.play.utils.NutsGameUtils;

import org.junit.Test;

public class CoreTest extends SdkTest {
    @Test
    public void badRepliesAndUnknownKeys() {
        assertNull(NutsGameUtils.getInstance().StringToBaen("<html>502</html>", SucessBean.class));
        // SdkTest's @Before has already run init, so NutsLangConfig has a context to read assets
        // from.
        assertEquals("no_such_key", NutsLangConfig.getInstance().findMessage("no_such_key"));
    }
}

package com.weltario.play;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.*;
import com.weltario.play.activity.NutsFacebookActivity;
import com.weltario.play.support.NutsFaceBookSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.Consumer;

public class FacebookTest extends SdkTest {
    /** Runs the game's call and the activity it opens until Facebook answers; gives what Facebook showed. */
    private static Object facebook(Consumer<NutsFaceBookSupport> call) {
        Intent started = start(call);
        assertEquals(NutsFacebookActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume, so the activity has already started its own
        // activity for a result.
        NutsFacebookActivity activity = Robolectric.buildActivity(NutsFacebookActivity.class, started).setup().get();
        // answer throws unless NutsFacebookActivity started an activity for a result; it delivers
        // RESULT_OK with no data to it.
        answer(activity, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        return FacebookDialogBase.lastShown;
    }

    private static Intent start(Consumer<NutsFaceBookSupport> call) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared so the next line sees only what this call started.
        shadowOf(game).clearNextStartedActivities();
        call.accept(new NutsFaceBookSupport(game));
        // null when the call started no activity, which the last assertion in shares expects.
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void invites() {
        GameRequestContent request = (GameRequestContent) facebook(s -> s.FacebookInvite("https://example.com/app", "https://example.com/a.png", "Join me"));
        assertEquals("Join me", request.message);
        AppInviteContent invite = (AppInviteContent) facebook(s -> s.FacebookInvite("https://example.com/app2", "https://example.com/b.png"));
        assertEquals("https://example.com/app2", invite.applinkUrl);
        assertEquals("https://example.com/b.png", invite.previewImageUrl);
        // Expected to send the "Join me" message of the three-argument call above.
        request = (GameRequestContent) facebook(s -> s.FacebookInvite());
        assertEquals("Join me", request.message);
    }

    @Test
    public void shares() {
        ShareLinkContent link = (ShareLinkContent) facebook(s -> s.FacebookShare("Title", "https://example.com/p", "https://example.com/p.png", "Text"));
        assertEquals("Title|https://example.com/p.png|Text", link.contentTitle + "|" + link.imageUrl + "|" + link.contentDescription);
        link = (ShareLinkContent) facebook(s -> s.FacebookShare());
        assertEquals("https://example.com/p", link.contentUrl.toString());
        SharePhotoContent photo = (SharePhotoContent) facebook(s -> s.FacebookSharePhoto("/sdcard/shot.png"));
        assertEquals("file:///sdcard/shot.png", photo.photos.get(0).imageUrl.toString());
        facebook(s -> s.FacebookShare("Title", "http://a", "https://example.com/p.png", "Text"));
        // Expected to start nothing, unlike the no-argument share earlier in this test.
        assertNull(start(s -> s.FacebookShare()));
    }
}

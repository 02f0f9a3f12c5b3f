/*
 * Shows the account center screen: it sets up the host activity's header, shows the account id and
 * a balance, and lays out a two-column grid of action tiles. The tile list comes from the SDK init
 * JSON saved in shared preferences. It is pruned by show flags, the stored user type and the login
 * settings before the adapter sees it. The adapter and the click handlers read the same mDataList,
 * so pruning must finish before setAdapter. The balance arrives asynchronously and reaches the
 * text through MyHandler as message 99. Tile clicks swap in another fragment in the nuts_empty
 * container, start NutsPayActivity, or run a Facebook or Google sign-in followed by a bind
 * request; Facebook results come back through onActivityResult into the shared CallbackManager.
 */
package com.weltario.play.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.weltario.play.activity.NutsPayActivity;
import com.weltario.play.bean.BlanceBean;
import com.weltario.play.bean.SDKInit;
import com.weltario.play.bean.SucessBean;
import com.weltario.play.bean.UserConfig;
import com.weltario.play.callback.JsonCallback;
import com.weltario.play.callback.NutsDialogInfoCallback;
import com.weltario.play.core.NutsGoogleSupport;
import com.weltario.play.db.DBManager;
import com.weltario.play.support.NutsConstant;
import com.weltario.play.support.NutsGameSDK;
import com.weltario.play.support.NutsLangConfig;
import com.weltario.play.support.NutsLoginSupport;
import com.weltario.play.support.NutsResUtils;
import com.weltario.play.support.NutsSDKConfig;
import com.weltario.play.utils.NutsGameUtils;
import com.weltario.play.utils.NutsSharePrefence;
import com.weltario.play.utils.NutsToast;
import com.weltario.play.view.Titanic;
import com.weltario.play.view.TitanicTextView;

import java.util.List;

public class NutsUserFragment extends Fragment implements View.OnClickListener{
    /**
     * Created in initView on the thread that builds the view; the balance callback posts to it so
     * the text update runs on that thread.
     */
    private Handler handler ;
    private TextView user_infos_id;
    private TextView user_infos_id_count;
    private TextView user_infos_nco_id;
    private GridView userinfo_item;
    private MyAdapter mMyAdapter;
    private LayoutInflater mLayoutInflater;
    /**
     * Tiles left after initView's pruning. The adapter's count, each row's look and each click
     * branch all index into it, so changing it after setAdapter would need the adapter to be
     * notified.
     */
    List<SDKInit.DataBean.UserCenterComponentListBean> mDataList ;
    private boolean ori ;
    /**
     * Created once per view in onCreateView and handed to the Facebook login on a tile click;
     * onActivityResult forwards to it so the login's result reaches the registered callback.
     */
    private CallbackManager callbackManager;
    private View rootView;
    /**
     * Stored user record with id "1". Its user type drives tile pruning and the guest check on
     * type code 1 clicks, so it must be loaded before initView runs.
     */
    private UserConfig userConfig;
    /**
     * Returns a fragment with an empty arguments bundle; no state is passed in.
     */
    public static NutsUserFragment newInstance() {

        Bundle args = new Bundle();

        NutsUserFragment fragment = new NutsUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is resolved by name at run time through NutsResUtils. It is inflated with a
        // null parent so it is not attached here; the fragment manager attaches the returned view.
        rootView = inflater.inflate(NutsResUtils.getResId(getContext(),"nuts_fragment_user","layout"),null);
        callbackManager = CallbackManager.Factory.create();
        // Loaded before initView because the pruning passes read its user type.
        userConfig = DBManager.getInstance().getDao(UserConfig.class).queryById("1");
        initView(rootView);
        return rootView;
    }
    private void initView(View view){
        // Adjusts the host activity's shared header: hides the logo and back button and shows the
        // close button and title. These views belong to the activity, not rootView, so they are
        // looked up through getActivity().
        getActivity().findViewById(NutsResUtils.getResId(getContext(),"design_logo","id")).setVisibility(View.GONE);
        getActivity().findViewById(NutsResUtils.getResId(getContext(),"design_close","id")).setVisibility(View.VISIBLE);
        getActivity().findViewById(NutsResUtils.getResId(getContext(),"design_back","id")).setVisibility(View.GONE);
        getActivity().findViewById(NutsResUtils.getResId(getContext(),"design_message","id")).setVisibility(View.VISIBLE);
        TextView tv = getActivity().findViewById(NutsResUtils.getResId(getContext(),"design_message","id"));
        tv.setText(NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_usercenter"));
        Button close = getActivity().findViewById(NutsResUtils.getResId(getContext(),"design_close","id"));
        // Close finishes the whole host activity rather than popping this fragment.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        user_infos_id = view.findViewById(NutsResUtils.getResId(getContext(),"user_infos_id","id"));
        user_infos_id.setText(NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_account_id"));
        user_infos_id_count = view.findViewById(NutsResUtils.getResId(getContext(),"user_infos_id_count","id"));
        // Shows the id held by NutsSDKConfig, not one read from userConfig.
        user_infos_id_count.setText(String.valueOf(NutsSDKConfig.getUserid()));
        user_infos_nco_id = view.findViewById(NutsResUtils.getResId(getContext(),"user_infos_nco_id","id"));
        userinfo_item = view.findViewById(NutsResUtils.getResId(getContext(),"user_infos_item","id"));
        NutsSharePrefence nutsSharePrefence = new NutsSharePrefence(getContext());
        Gson gson = new Gson() ;
        // Parses the SDK init payload cached in shared preferences under NUTS_USER_BEAN. Each call
        // builds a new list, so the removals below do not change the stored JSON.
        SDKInit user =gson.fromJson(nutsSharePrefence.loadString("NUTS_USER_BEAN"), SDKInit.class);
        mDataList = user.getData().getUserCenterComponentList();
        // Without a component list there is nothing to show, so the host activity is closed and
        // setup stops before the adapter or the balance request.
        if(mDataList==null){
            getActivity().finish();
            return;
        };
        // Drops tiles whose show flag is false. After each remove, the later items shift down one
        // slot, so i is stepped back to re-check the item that moved into slot i. For example,
        // with [hidden A, B], A is removed at 0, i becomes -1, the loop raises it to 0, and B is
        // checked.
        for(int i=0;i<mDataList.size();i++){//过滤不显示类型
            if(!mDataList.get(i).isShow()){
                mDataList.remove(i);
                i--;
            }
        };
        // For accounts of type NUTS_USER_FACEBOOK or NUTS_USER_GOOGLE, removes type code 6 tiles
        // and any tile named bindGoogle, with the same remove and step-back pattern. For other
        // user types this pass removes nothing.
        for(int i=0;i<mDataList.size();i++){//bindFacebook  bindGoogle View显示
            if(userConfig.getUserType().equals("NUTS_USER_FACEBOOK")||userConfig.getUserType().equals("NUTS_USER_GOOGLE")){
                if(mDataList.get(i).getTypeCode()==6){
                    mDataList.remove(i);
                    i--;
                    continue;
                }
                if(mDataList.get(i).getName().equals("bindGoogle")){
                    mDataList.remove(i);
                    i--;
                }
            }
        };
        // Applies one rule per item and uses continue after a removal so the emptied slot is not
        // tested again. Code 6 goes when Facebook login is hidden, bindGoogle when Google login is
        // hidden, code 1 for guests and code 8 for NUTS_USER_NUTS users; for example, a guest list
        // with codes [1, 2] becomes [2].
        for(int i=0;i<mDataList.size();i++){//是否显示bindFacebook  bindGoogle
            if(!NutsSDKConfig.isShowFacebookLogin()){
                if(mDataList.get(i).getTypeCode()==6){
                    mDataList.remove(i);
                    i--;
                    continue;
                }
            }
            if(!NutsSDKConfig.isShowGoogleLogin){
                if(mDataList.get(i).getName().equals("bindGoogle")){
                    mDataList.remove(i);
                    i--;
                    continue;
                }

            }
            if(userConfig.getUserType().equals("NUTS_USER_GUEST")){//bindEmaill
                if(mDataList.get(i).getTypeCode()==1){
                    mDataList.remove(i);
                    i--;
                    continue;
                }
            };
            // No continue follows this removal because it is the last test in the loop body.
            if(userConfig.getUserType().equals("NUTS_USER_NUTS")){  //bindNutsPlay
                if(mDataList.get(i).getTypeCode()==8){
                    mDataList.remove(i);
                    i--;
                }
            }

        };
        // Removes type codes 3, 4, 5 and 9 for every user, whatever their show flags say.
        for(int i=0;i<mDataList.size();i++){//过滤不显示类型
            if(mDataList.get(i).getTypeCode()==3){
                mDataList.remove(i);
                i--;
                continue;
            }
            if(mDataList.get(i).getTypeCode()==4){
                mDataList.remove(i);
                i--;
                continue;
            }
            if(mDataList.get(i).getTypeCode()==5){
                mDataList.remove(i);
                i--;
                continue;
            }
            if(mDataList.get(i).getTypeCode()==9){
                mDataList.remove(i);
                i--;
            }

        };
        // The adapter is attached only after all pruning, since getCount and getView read
        // mDataList directly.
        mMyAdapter = new MyAdapter();
        userinfo_item.setAdapter(mMyAdapter);
        // Both orientations end up with two columns; any other orientation value keeps the
        // GridView's layout setting.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            userinfo_item.setNumColumns(2);
        }else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            userinfo_item.setNumColumns(2);
        }
        TextView ncoin = view.findViewById(NutsResUtils.getResId(getContext(),"ncoin","id"));
        // When the language code contains "ar", the label starts with a right-to-left mark so it
        // is laid out as right-to-left text.
        if (NutsSDKConfig.getLanguage().contains("ar")){
            ncoin.setText("\u200fNcoin:");
        }
        // The handler must exist before initData runs, because the balance callback posts to it.
        handler = new MyHandler();
        // Shows 0 until a successful balance reply arrives; a failed or non-success reply leaves
        // it at 0.
        user_infos_nco_id.setText("0");
        initData();

    }
     /**
      * Requests the balance with the stored ticket and skips the request when no user record
      * exists. Only a reply that parses and whose code equals SuccessCode sends the amount on, as
      * message 99 under the key count.
      */
     private void initData(){
         UserConfig userConfig  = DBManager.getInstance().getDao(UserConfig.class).queryById("1");
         if (userConfig!=null){
             NutsGameSDK.getInstance().UserBlance(new JsonCallback() {
                 @Override
                 public void onSuccess(String results) {
                     BlanceBean result = (BlanceBean) NutsGameUtils.getInstance().StringToBaen(results,BlanceBean.class);
                     if (result!=null){
                         if (result.getCode()==NutsConstant.SuccessCode){
                             // The callback does not touch views itself; it hands the value to the
                             // handler, which updates the text on the handler's thread.
                             Message message = new Message();
                             message.what = 99;
                             Bundle bundle = new Bundle();
                             bundle.putInt("count",result.getData());
                             message.setData(bundle);
                             handler.sendMessage(message);
                         }
                     }
                 }
                 // Failures are ignored, so the balance keeps its current text.
                 @Override
                 public void onFailure(Exception e) {

                 }
             },userConfig.getTicket());
         }
     }
    /**
     * These lifecycle overrides only call through; the balance is fetched once per view creation,
     * not on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Caches a row's three child views so recycled rows skip findViewById.
     */
    static class ViewHolder{
        TitanicTextView user_item_tv;
        ImageView user_item_img;
        LinearLayout item_user;
    }
    /**
     * Grid adapter over mDataList. Items are identified only by position, so getItem returns the
     * position rather than a data object.
     */
    class MyAdapter extends BaseAdapter {

        /**
         * Sets the fragment's inflater field, which getView uses for new rows, so the adapter must
         * be built while the fragment has a context.
         */
        public MyAdapter(){
            mLayoutInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            // Counts the pruned list, so only tiles that survived initView's passes are shown.
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView,ViewGroup parent) {
            final ViewHolder viewHolder ;
            if(convertView==null){
                convertView = mLayoutInflater.inflate(NutsResUtils.getResId(getContext(),"nuts_item_user","layout"),null,false);
                viewHolder = new ViewHolder();
                viewHolder.user_item_img = convertView.findViewById(NutsResUtils.getResId(getContext(),"user_item_img","id"));
                viewHolder.user_item_tv = convertView.findViewById(NutsResUtils.getResId(getContext(),"user_item_tv","id"));
                viewHolder.item_user = convertView.findViewById(NutsResUtils.getResId(getContext(),"item_user","id"));
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            };
            // A new Titanic animation is started on the label on every bind, including for
            // recycled rows.
            Titanic titanic = new Titanic();
            titanic.start( viewHolder.user_item_tv);
            if (mDataList.get(position).getTypeCode()==1){//设置view
                viewHolder.item_user.setBackgroundResource(NutsResUtils.getResId(getContext(),"com_weltario_button_user_email","drawable"));
                viewHolder.user_item_img.setImageResource(NutsResUtils.getResId(getContext(),"nuts_user_emial","drawable"));
                viewHolder.user_item_tv.setText(NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_bindemail"));
            };
            if (mDataList.get(position).getTypeCode()==2){//设置view
                viewHolder.item_user.setBackgroundResource(NutsResUtils.getResId(getContext(),"com_weltario_button_background_switch","drawable"));
                viewHolder.user_item_img.setImageResource(NutsResUtils.getResId(getContext(),"nuts_logo_user","drawable"));
                viewHolder.user_item_tv.setText(NutsLangConfig.getInstance().findMessage("switchAccount"));
            };
            if (mDataList.get(position).getTypeCode()==3){//设置view
                viewHolder.item_user.setBackgroundResource(NutsResUtils.getResId(getContext(),"com_weltario_button_user_gift","drawable"));
                viewHolder.user_item_img.setImageResource(NutsResUtils.getResId(getContext(),"nuts_user_git","drawable"));
                viewHolder.user_item_tv.setText(NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_giftcard"));
            };
            if (mDataList.get(position).getTypeCode()==4){//设置view
                viewHolder.item_user.setBackgroundResource(NutsResUtils.getResId(getContext(),"com_weltario_button_user_pay","drawable"));
                viewHolder.user_item_img.setImageResource(NutsResUtils.getResId(getContext(),"nuts_user_pay","drawable"));
                viewHolder.user_item_tv.setText(NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_recharge"));
            };
            if (mDataList.get(position).getTypeCode()==5){//设置view
                viewHolder.item_user.setBackgroundResource(NutsResUtils.getResId(getContext(),"com_weltario_button_user_email","drawable"));
                viewHolder.user_item_img.setImageResource(NutsResUtils.getResId(getContext(),"nuts_user_facebook","drawable"));
                viewHolder.user_item_tv.setText(NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_cscenter"));
            };
            if (mDataList.get(position).getTypeCode()==6){//设置view
                viewHolder.item_user.setBackgroundResource(NutsResUtils.getResId(getContext(),"com_weltario_button_user_facebook","drawable"));
                viewHolder.user_item_img.setImageResource(NutsResUtils.getResId(getContext(),"nuts_user_facebook","drawable"));
                viewHolder.user_item_tv.setText(NutsLangConfig.getInstance().findMessage("46"));
            };
            if (mDataList.get(position).getTypeCode()==7){//设置view
                viewHolder.item_user.setBackgroundResource(NutsResUtils.getResId(getContext(),"com_weltario_button_background_login","drawable"));
                viewHolder.user_item_img.setImageResource(NutsResUtils.getResId(getContext(),"google","drawable"));
                viewHolder.user_item_tv.setText(NutsLangConfig.getInstance().findMessage("bindGoogle"));
            };
            if (mDataList.get(position).getTypeCode()==8){//设置view
                viewHolder.item_user.setBackgroundResource(NutsResUtils.getResId(getContext(),"com_weltario_button_background_bindnuts","drawable"));
                viewHolder.user_item_img.setImageResource(NutsResUtils.getResId(getContext(),"user","drawable"));
                viewHolder.user_item_tv.setText(NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_Bind_Account"));
            };
            if (mDataList.get(position).getTypeCode()==9){//设置view
                viewHolder.item_user.setBackgroundResource(NutsResUtils.getResId(getContext(),"com_weltario_button_user_email","drawable"));
                viewHolder.user_item_img.setImageResource(NutsResUtils.getResId(getContext(),"nuts_user_pay","drawable"));
                viewHolder.user_item_tv.setText(NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_signout"));
            };

            // A new listener replaces any earlier one on a recycled row, so position always refers
            // to the item just bound.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each branch tests the type code on its own, and only one can match since an
                    // item has a single code. Most branches set NutsConstant.SettingTAG before
                    // acting.
                    if (mDataList.get(position).getTypeCode()==1){
                        NutsConstant.SettingTAG = true; //用户点击事件
                        // Guests must confirm a dialog before NutsBindNutsFragment, built with
                        // false, replaces this screen; other users go straight to
                        // NutsBindFragment. Both swaps target the nuts_empty container with slide
                        // animations.
                        if(userConfig.getUserType().equals("NUTS_USER_GUEST")){
                            NutsGameUtils.showInfoDialog(getActivity(), NutsLangConfig.getInstance().findMessage("30"), NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_confirm"), new NutsDialogInfoCallback() {
                                @Override
                                public void onResult(boolean OK) {
                                    if(OK){
                                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                                                .replace(NutsResUtils.getResId(getContext(),"nuts_empty","id"), NutsBindNutsFragment.newInstance(false)).commit();

                                    }
                                }
                            });

                        }else {
                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                                    .replace(NutsResUtils.getResId(getContext(),"nuts_empty","id"), NutsBindFragment.newInstance()).commit();

                        }
                    };
                    if (mDataList.get(position).getTypeCode()==2){
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                                .replace(NutsResUtils.getResId(getContext(),"nuts_empty","id"),NutsLoginFragment_En.newInstance()).commit();
                    };
                    if (mDataList.get(position).getTypeCode()==3){
                        // finish() only schedules closing, so getActivity() still works for
                        // starting NutsPayActivity, with Action "Facebook", and for setting its
                        // fade transition right after.
                        getActivity().finish();
                        NutsConstant.SettingTAG=true;
                        Intent intent = new Intent(getActivity(), NutsPayActivity.class);
                        intent.putExtra("Action","Facebook");
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    };
                    // This code only sets the flag; no screen change follows.
                    if (mDataList.get(position).getTypeCode()==4){
                        NutsConstant.SettingTAG = true; //用户点击事件
                    };
                    // Same flow as type code 3, but the Action extra is "CostomerHome".
                    if (mDataList.get(position).getTypeCode()==5){
                        NutsConstant.SettingTAG = true; //用户点击事件
                        getActivity().finish();
                        NutsConstant.SettingTAG=true;
                        Intent intent = new Intent(getActivity(), NutsPayActivity.class);
                        intent.putExtra("Action","CostomerHome");
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    };
                    if (mDataList.get(position).getTypeCode()==7){
                        NutsConstant.SettingTAG = true; //用户点击事件
                                // Starts Google sign-in. On success, the returned id goes to the
                                // bind request with the stored ticket and provider "google"; a
                                // failed sign-in does nothing.
                                NutsGameSDK.getGoogleSupport(getActivity()).startConnect(new NutsGoogleSupport.GoogleSignInResultLogin() {
                                    @Override
                                    public void onSucess(String id, String name, String email) {
                                        // Re-reads the user record instead of using the field, so
                                        // the ticket is the one stored when sign-in finishes, and
                                        // nothing is sent if the record is gone.
                                        UserConfig userConfig = DBManager.getInstance().getDao(UserConfig.class).queryById("1");
                                        if (userConfig!=null){
                                            NutsGameUtils.showProgrssDialog(getActivity(),true,NutsLangConfig.getInstance().findMessage("50"));
                                            NutsGameSDK.getInstance().NUtsBindFacebook(new JsonCallback() {
                                                @Override
                                                public void onSuccess(String results) {
                                                    SucessBean result = (SucessBean) NutsGameUtils.getInstance().StringToBaen(results,SucessBean.class);
                                                    // The progress dialog is hidden before branching, so
                                                    // it closes for every reply. A null parse shows the
                                                    // invalid-server message, SuccessCode shows a
                                                    // confirm dialog, -29 shows a toast with message 51,
                                                    // and any other code goes to showServiceInfo.
                                                    NutsGameUtils.hideProgressDialog();
                                                    if (result==null){
                                                        NutsGameUtils.showServiceInfo(getContext(),NutsConstant.status_server_invalid);
                                                    }else if (result.getCode()==NutsConstant.SuccessCode){
                                                        NutsGameUtils.showInfoDialog(getActivity(),
                                                                NutsLangConfig.getInstance().findMessage("bindSucess"),
                                                                NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_confirm"), new NutsDialogInfoCallback() {
                                                                    @Override
                                                                    public void onResult(boolean OK) {
                                                                    }
                                                                });
                                                    }else if (result.getCode()== -29){
                                                        NutsToast.getInstence().ToastShow(getContext(),NutsLangConfig.getInstance().findMessage("51"),3);
                                                    }else{
                                                        NutsGameUtils.showServiceInfo(getContext(),result.getCode());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Exception e) {
                                                    // A transport failure also closes the progress
                                                    // dialog and shows the service error toast.
                                                    NutsGameUtils.hideProgressDialog();
                                                    NutsToast.getInstence().ToastShow(getContext(),NutsLangConfig.getInstance().findMessage("nuts_service_err"),3);
                                                }
                                            },id,userConfig.getTicket(),"google");
                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                    }
                                });


                    };
                    if (mDataList.get(position).getTypeCode()==8){
                        NutsConstant.SettingTAG = true; //用户点击事件
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right)
                                .replace(NutsResUtils.getResId(getContext(),"nuts_empty","id"), NutsBindNutsFragment.newInstance(false)).commit();
                    };
                    // isNUtsBindFacebook stays true from the start of this login until the info
                    // callback lowers it.
                    if (mDataList.get(position).getTypeCode()==6){
                        NutsConstant.SettingTAG = true;
                        NutsConstant.isNUtsBindFacebook =true;
                        // A new login helper is made on each click. Its Facebook callback receives
                        // the user's id, which is bound with provider "facebook".
                        NutsLoginSupport loginSupport = new NutsLoginSupport(getActivity());
                        loginSupport.setFacebookInfoCallback(new FacebookInfo() {
                            @Override
                            public void info(String name, String id) {
                                NutsConstant.isNUtsBindFacebook = false;
                                UserConfig userConfig = DBManager.getInstance().getDao(UserConfig.class).queryById("1");
                                if (userConfig!=null){
                                    NutsGameUtils.showProgrssDialog(getActivity(),true,NutsLangConfig.getInstance().findMessage("50"));
                                    NutsGameSDK.getInstance().NUtsBindFacebook(new JsonCallback() {
                                        @Override
                                        public void onSuccess(String results) {
                                            SucessBean result = (SucessBean) NutsGameUtils.getInstance().StringToBaen(results,SucessBean.class);
                                            NutsGameUtils.hideProgressDialog();
                                            if (result==null){
                                                NutsGameUtils.showServiceInfo(getContext(),NutsConstant.status_server_invalid);
                                            }else if (result.getCode()==NutsConstant.SuccessCode){
                                                NutsGameUtils.showInfoDialog(getActivity(),
                                                        NutsLangConfig.getInstance().findMessage("bindFacebookSucess"),
                                                        NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_confirm"), new NutsDialogInfoCallback() {
                                                            @Override
                                                            public void onResult(boolean OK) {
                                                            }
                                                        });
                                            }else if (result.getCode()== -29){
                                                NutsToast.getInstence().ToastShow(getContext(),NutsLangConfig.getInstance().findMessage("51"),3);
                                            }else{
                                                NutsGameUtils.showServiceInfo(getContext(),result.getCode());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Exception e) {
                                            NutsGameUtils.hideProgressDialog();
                                            // Handled the same way as the Google bind, except this
                                            // toast passes 4 rather than 3 as its last argument.
                                            NutsToast.getInstence().ToastShow(getContext(),NutsLangConfig.getInstance().findMessage("nuts_service_err"),4);
                                        }
                                    },id,userConfig.getTicket(),"facebook");
                                }

                            }
                        });
                        // The login is tied to this fragment's callbackManager, so the result
                        // delivered to onActivityResult completes it.
                        loginSupport.NutsFacebokLogin(callbackManager);

                    };
                }
            });
            return convertView;
        }
    }

    /**
     * Routes results to the Facebook callback manager when present; super runs only when it is
     * null, which happens only before onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager!=null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Bound to the Looper current when it was built. Message 99 writes the bundle's count into the
     * balance text if that view exists, and other codes are ignored.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 99:
                    if (msg.getData()!=null){
                        if (user_infos_nco_id !=null){
                            user_infos_nco_id.setText(String.valueOf(msg.getData().getInt("count")));
                        }

                    }

                    break;
            }
        }
    }

    /**
     * Callback the Facebook login helper uses to deliver the signed-in name and id; the bind flow
     * here uses only the id.
     */
    public interface FacebookInfo{
        void info(String name, String id);
    }
}

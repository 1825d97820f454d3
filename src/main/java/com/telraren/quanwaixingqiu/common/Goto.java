/*
 * Static launchers that open the app's screens, one method per target activity, on top of
 * BaseGoto. Each builds an explicit Intent for its activity class, copies its arguments into
 * extras under fixed string keys, and starts it from the given Context. The receiving activity
 * must read the same keys with the same types; a mismatched key or type gives the reader's default
 * value. Methods that take an Activity use startActivityForResult, so the answer returns to that
 * activity's onActivityResult with the request code used here. No method adds Intent flags or
 * checks its arguments.
 */
package com.telraren.quanwaixingqiu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.AddNotesActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.ChooseAtopicActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.CircleDetailsActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.CircleProfileActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.CircleSearchActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.CircleThemeActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.CircleTypeActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.CreateAnOfflineActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.CreateAnOnlineCircleActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.DiscoverDetailsActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.FilterResultsActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.FollowMeActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.MyFriendsActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.NewThemeActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.OfflineCircleDetailsActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.ReportPageActivity;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekClissifyBean;
import com.telraren.quanwaixingqiu.ui.home.activity.ActivityPage;
import com.telraren.quanwaixingqiu.ui.home.activity.CreateAnewOccupationLabelActivity;
import com.telraren.quanwaixingqiu.ui.home.activity.OthersHomepageActivity;
import com.telraren.quanwaixingqiu.ui.home.activity.ProfessionalCertificationActivity;
import com.telraren.quanwaixingqiu.ui.home.activity.TypeOfJobActivity;
import com.telraren.quanwaixingqiu.ui.home.activity.VerifiedActivity;
import com.telraren.quanwaixingqiu.ui.login.ContributeActivity;
import com.telraren.quanwaixingqiu.ui.login.OneKeyLoginActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.AboutUsActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.AccountSecurityActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.BecomeAVIPActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.BlacklistActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.CancellationActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.CancellationFirstActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.CancellationSecondActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.CancellationSuccessActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.ChangeAvatarActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.ChangeOldPasswordActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.ChangePassPart2Activity;
import com.telraren.quanwaixingqiu.ui.mine.activity.ChangePassWordActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.FeedbackActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.HelpAndFeedbacActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.HistoricalFeedbackActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.IAmConcernedActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.LoveLabelActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.MessageNoticeActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.ModifyTheBoundMobileActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.MyEncounterActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.PaymentResultActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.PrivacySettingActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.QuestionDetailsActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.RecommendedOutsideTheCircleActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.TeenModeActivity;
import com.example.framwork.base.BaseGoto;

public class Goto extends BaseGoto {
    public static void goRegister(Context mContext){
    }
    /**
     * Opens OneKeyLoginActivity with the int extra theme set to 6. BaseFragment.isLogin(true)
     * reaches this method when no user is logged in.
     */
    public static void goLogin(Context mContext) {
        Intent intent=new Intent(mContext, OneKeyLoginActivity.class);
        intent.putExtra("theme",6);
        mContext.startActivity(intent);
    }

    /**
     * Starts MainActivity without extras or flags, so how it stacks depends on its manifest launch
     * mode.
     */
    public static void goMain(Context mContext){
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    /**
     * 修改头像界面
     */
    public static void goChangeAvatarActivity(Context mContext, String s, String result) {
        Intent intent=new Intent(mContext,ChangeAvatarActivity.class);
        intent.putExtra("sign",s);
        intent.putExtra("url",result);
        mContext.startActivity(intent);
    }

    /**
     * 消息通知
     */
    public static void goMessageNoticeActivity(Context mContext){
        mContext.startActivity(new Intent(mContext, MessageNoticeActivity.class));
    }

    /**
     * Every entry of the caller's bundle becomes an extra of LoveLabelActivity, so the caller
     * picks the keys and the receiver must agree with them.
     */
    public static void goLoveLabelActivity(Context mContext, Bundle bundle) {
        Intent i=new Intent(mContext,LoveLabelActivity.class);
        i.putExtras(bundle);
        mContext.startActivity(i);
    }

    /**
     * s is sent as the string extra type. Without currentUserId, getStringExtra returns null for
     * that key in the receiver.
     */
    public static void goIAmConcernedActivity(Context mContext, String s){
        Intent i=new Intent(mContext, IAmConcernedActivity.class);
        i.putExtra("type",s);
        mContext.startActivity(i);
    }

    /**
     * Same as the two-argument overload, plus currentUserId as a second string extra.
     */
    public static void goIAmConcernedActivity(Context mContext, String s,String currentUserId){
        Intent i=new Intent(mContext, IAmConcernedActivity.class);
        i.putExtra("type",s);
        i.putExtra("currentUserId",currentUserId);
        mContext.startActivity(i);
    }

    /**
     * 跳转到 我的邂逅
     */
    public static void goMyEncounterActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, MyEncounterActivity.class));

    }

    /**
     * 跳转账号与安全
     */
    public static void goAccountSecurityActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, AccountSecurityActivity.class));
    }

    public static void goChangePassWordActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ChangePassWordActivity.class));
    }

    public static void goChangeOldPasswordActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ChangeOldPasswordActivity.class));
    }

    /**
     * The string s is passed under type, the same key and type that ChangePassPart2Activity
     * receives from the next method.
     */
    public static void goModifyTheBoundMobileActivity(Context mContext,String s) {
        Intent i=new Intent(mContext,ModifyTheBoundMobileActivity.class);
        i.putExtra("type",s);
        mContext.startActivity(i);
    }

    public static void goChangePassPart2Activity(Context mContext,String s) {
        Intent i=new Intent(mContext,ChangePassPart2Activity.class);
        i.putExtra("type",s);
        mContext.startActivity(i);
    }

    /**
     * CancellationActivity and CancellationFirstActivity start with no extras. The later
     * cancellation steps below carry a Bundle and then a string type.
     */
    public static void goCancellationActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, CancellationActivity.class));
    }

    public static void goCancellationFirst(Context mContext) {
        mContext.startActivity(new Intent(mContext, CancellationFirstActivity.class));
    }

    /**
     * The caller's bundle is copied in whole as the extras of CancellationSecondActivity.
     */
    public static void goCancellationSecondActivity(Context mContext, Bundle bundle) {
        Intent i=new Intent(mContext,CancellationSecondActivity.class);
        i.putExtras(bundle);
        mContext.startActivity(i);
    }

    /**
     * type is a string here, while the payment and recommendation launchers put an int under the
     * same key name. Each receiver must use the matching getter.
     */
    public static void goCancellationSuccessActivity(Context mContext, String type) {
        Intent i=new Intent(mContext,CancellationSuccessActivity.class);
        i.putExtra("type",type);
        mContext.startActivity(i);
    }

    public static void goPrivacySettingActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, PrivacySettingActivity.class));
    }

    public static void goBlacklistActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, BlacklistActivity.class));
    }

    public static void goBecomeAVIPActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, BecomeAVIPActivity.class));
    }

    /**
     * Three extras are set: s as the int type, money as a string and code as the int payType. For
     * example, (1, "9.9", 2) yields type=1, money="9.9", payType=2.
     */
    public static void goPaymentResultActivity(Context mContext,int s,String money,int code) {
        Intent i=new Intent(mContext,PaymentResultActivity.class);
        i.putExtra("type",s);
        i.putExtra("money",money);
        i.putExtra("payType",code);
        mContext.startActivity(i);
    }

    /**
     * The id parameter is stored under the key type as an int, not under id.
     */
    public static void goRecommendedOutsideTheCircleActivity(Context mContext,int id) {
        Intent i=new Intent(mContext,RecommendedOutsideTheCircleActivity.class);
        i.putExtra("type",id);
        mContext.startActivity(i);
    }

    public static void goTeenModeActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, TeenModeActivity.class));
    }

    public static void goHelpAndFeedbackActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, HelpAndFeedbacActivity.class));
    }

    /**
     * The bundle supplied by the caller becomes the extras of QuestionDetailsActivity unchanged.
     */
    public static void goQuestionDetailsActivity(Context mContext, Bundle bundle) {
        Intent i=new Intent(mContext,QuestionDetailsActivity.class);
        i.putExtras(bundle);
        mContext.startActivity(i);
    }

    public static void goFeedbackActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, FeedbackActivity.class));
    }

    public static void goHistoricalFeedbackActivity(Context mContext) {
        mContext.startActivity( new Intent(mContext, HistoricalFeedbackActivity.class));
    }

    public static void goAboutUsActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, AboutUsActivity.class));
    }

    public static void goContributeActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ContributeActivity.class));
    }

    public static void goVerifiedActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, VerifiedActivity.class));
    }

    /**
     * isModify is put as a boolean and isRealName as an int, so the receiver must use
     * getBooleanExtra and getIntExtra for them.
     */
    public static void goProfessionalCertificationActivity(Context mContext, boolean isModify, int isRealName) {
        Intent intent=new Intent(mContext,ProfessionalCertificationActivity.class);
        intent.putExtra("isModify",isModify);
        intent.putExtra("isRealName",isRealName);
        mContext.startActivity(intent);
    }

    /**
     * Started for a result with request code 222 from the given activity. That activity's
     * onActivityResult must test for 222 to pick up what TypeOfJobActivity returns.
     */
    public static void goTypeOfJobsActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, TypeOfJobActivity.class),222);
    }

    /**
     * Request code 111 keeps this screen's result apart from TypeOfJobActivity's 222 when both are
     * launched from the same activity.
     */
    public static void goCreateAnewOccupationLabelActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CreateAnewOccupationLabelActivity.class),111);
    }

    public static void goActivityPage(Context mContext) {
        mContext.startActivity(new Intent(mContext, ActivityPage.class));
    }

    /**
     * postId is stored under PostID, which is capitalised unlike the other keys, so the detail
     * screen must read exactly that key.
     */
    public static void goDiscoverDetailActivity(Context mContext, String postId) {
        Intent i = new Intent(mContext, DiscoverDetailsActivity.class);
        i.putExtra("PostID", postId);
        mContext.startActivity(i);
    }

    /**
     * authorId is passed under the key userId as a string.
     */
    public static void goOthersHomepageActivity(Context mContext, String authorId) {
        Intent i=new Intent(mContext, OthersHomepageActivity.class);
        i.putExtra("userId",authorId);
        mContext.startActivity(i);
    }

    /**
     * type and isBlacken are int extras and id is a string. All three keys must match what
     * ReportPageActivity reads.
     */
    public static void goReportPageActivity(Context mContext, int type, String id, int isBlacken) {
        Intent i=new Intent(mContext, ReportPageActivity.class);
        i.putExtra("type",type);
        i.putExtra("id",id);
        i.putExtra("isBlacken",isBlacken);
        mContext.startActivity(i);
    }

    /**
     * The user id goes under the key attUserId.
     */
    public static void goAddNotesActivity(Context mContext, String id) {
        Intent i=new Intent(mContext, AddNotesActivity.class);
        i.putExtra("attUserId",id);
        mContext.startActivity(i);
    }

    public static void goMyFriendsActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, MyFriendsActivity.class));
    }

    public static void goFollowMeActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, FollowMeActivity.class));
    }

    public static void goCircleSearchActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, CircleSearchActivity.class));
    }

    /**
     * category is sent as categoryName and id as id, both as strings.
     */
    public static void goCircleDetailsActivity(Context mContext, String category, String id) {
        Intent i=new Intent(mContext, CircleDetailsActivity.class);
        i.putExtra("categoryName",category);
        i.putExtra("id",id);
        mContext.startActivity(i);

    }

    /**
     * Only the circle id is passed, under the key id.
     */
    public static void goCircleProfileActivity(Context mContext, String id) {
        Intent i=new Intent(mContext,CircleProfileActivity.class);
        i.putExtra("id",id);
        mContext.startActivity(i);
    }

    public static void goCircleThemeActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, CircleThemeActivity.class));
    }

    /**
     * Uses the same string key id as goCircleProfileActivity.
     */
    public static void goOfflineCircleDetailsActivity(Context mContext, String id) {
        Intent i=new Intent(mContext,OfflineCircleDetailsActivity.class);
        i.putExtra("id",id);
        mContext.startActivity(i);
    }

    /**
     * The whole bean is put under data. The putExtra overload chosen requires RowsBean to be
     * Serializable or Parcelable.
     */
    public static void goFilterResultsActivity(Context mContext, CircleOfflinekClissifyBean.RowsBean bean) {
        Intent i=new Intent(mContext,FilterResultsActivity.class);
        i.putExtra("data",bean);
        mContext.startActivity(i);
    }

    /**
     * The create-circle launchers here take no arguments. CreateAnOnlineCircleActivity,
     * CircleTypeActivity, CreateAnOfflineActivity and NewThemeActivity receive no extras.
     */
    public static void goCreateAnOnlineCircleActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, CreateAnOnlineCircleActivity.class));
    }

    public static void goCircleTypeActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, CircleTypeActivity.class));
    }

    public static void goCreateAnOfflineActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, CreateAnOfflineActivity.class));
    }

    public static void goNewThemeActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, NewThemeActivity.class));
    }

    /**
     * Unlike the fixed 222 and 111 launchers, the caller chooses the request code and must compare
     * the same value in its onActivityResult.
     */
    public static void goChooseAtopicActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseAtopicActivity.class),requestCode);
    }

}

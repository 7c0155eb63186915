/*
 * Maps Android layout resource ids to data-binding objects for the app's layouts. A layout id is
 * first turned into a dense internal id from 1 to 141 through layoutIdMap. getDataBinder then
 * picks one of three switch helpers by the block of fifty that id falls in, and the helper checks
 * the root view's tag string before constructing the binding class paired with that layout.
 * getLayoutId runs the other way, from a tag string back to a layout id, and convertBrIdToString
 * turns binding-variable ids into their names. All lookup tables are static, filled once in static
 * initializers and only read afterwards.
 */
package com.garvinix.imsearch;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinix.imsearch.databinding.AboutBindingImpl;
import com.garvinix.imsearch.databinding.StepsBindingImpl;
import com.garvinix.imsearch.databinding.AccountBindingImpl;
import com.garvinix.imsearch.databinding.LoadingBindingImpl;
import com.garvinix.imsearch.databinding.InputDialogBindingImpl;
import com.garvinix.imsearch.databinding.NotificationBindingImpl;
import com.garvinix.imsearch.databinding.ReportBindingImpl;
import com.garvinix.imsearch.databinding.HomeBindingImpl;
import com.garvinix.imsearch.databinding.ItemGiftBinding;
import com.garvinix.imsearch.databinding.ItemMomentVideoBinding;
import com.garvinix.imsearch.databinding.ItemVisitMeBinding;
import com.garvinix.imsearch.databinding.ActivityGestureEditBindingImpl;
import com.garvinix.imsearch.databinding.ActivityMyEstimateBinding;
import com.garvinix.imsearch.databinding.ActivitySplashNewManBinding;
import com.garvinix.imsearch.databinding.DialogCharmGirlVerifyBindingImpl;
import com.garvinix.imsearch.databinding.DialogRealVerifyBinding;
import com.garvinix.imsearch.databinding.DialogUserMenuBinding;
import com.garvinix.imsearch.databinding.FragmentInputPanelBindingImpl;
import com.garvinix.imsearch.databinding.ItemGiftHistoryBindingImpl;
import com.garvinix.imsearch.databinding.ItemMusicBindingImpl;
import com.garvinix.imsearch.databinding.ItemWordListBinding;
import com.garvinix.imsearch.databinding.ActivityGestureEditYoungBindingImpl;
import com.garvinix.imsearch.databinding.ActivityPerfectUserinfoBindingImpl;
import com.garvinix.imsearch.databinding.ActivitySplashNewManResultBinding;
import com.garvinix.imsearch.databinding.DialogCopyWechatBinding;
import com.garvinix.imsearch.databinding.DialogSaveQrBinding;
import com.garvinix.imsearch.databinding.CouponPopupBinding;
import com.garvinix.imsearch.databinding.MessageTabsBinding;
import com.garvinix.imsearch.databinding.CheckItemBinding;
import com.garvinix.imsearch.databinding.NavigationBarBinding;
import com.garvinix.imsearch.databinding.WebViewBinding;
import com.garvinix.imsearch.databinding.GestureLockBinding;
import com.garvinix.imsearch.databinding.PublishInfoBinding;
import com.garvinix.imsearch.databinding.UserDetailBinding;
import com.garvinix.imsearch.databinding.RechargeBinding;
import com.garvinix.imsearch.databinding.SayHiBinding;
import com.garvinix.imsearch.databinding.PromoBinding;
import com.garvinix.imsearch.databinding.PostTabsBinding;
import com.garvinix.imsearch.databinding.VisitorItemBinding;
import com.garvinix.imsearch.databinding.ItemPaiziBindingImpl;
import com.garvinix.imsearch.databinding.CityPickerBinding;
import com.garvinix.imsearch.databinding.RulesBinding;
import com.garvinix.imsearch.databinding.ActivityContactSearchBinding;
import com.garvinix.imsearch.databinding.ActivityGestureLockBinding;
import com.garvinix.imsearch.databinding.ActivityPhotoPickerBinding;
import com.garvinix.imsearch.databinding.FragmentEditProfileBinding;
import com.garvinix.imsearch.databinding.DialogSaveDiamondBinding;
import com.garvinix.imsearch.databinding.ActivityMusicListBinding;
import com.garvinix.imsearch.databinding.DialogVipBinding;
import com.garvinix.imsearch.databinding.MineProfileBinding;
import com.garvinix.imsearch.databinding.ChatMessageItemBinding;
import com.garvinix.imsearch.databinding.VipRecommendDialogBinding;
import com.garvinix.imsearch.databinding.BannerLayoutBinding;
import com.garvinix.imsearch.databinding.ChatBinding;
import com.garvinix.imsearch.databinding.HistoryBinding;
import com.garvinix.imsearch.databinding.VideoDetailBinding;
import com.garvinix.imsearch.databinding.IndicatorBinding;
import com.garvinix.imsearch.databinding.PhotoPickBinding;
import com.garvinix.imsearch.databinding.SignInBinding;
import com.garvinix.imsearch.databinding.VoiceRecordBinding;
import com.garvinix.imsearch.databinding.UserProfileBindingImpl;
import com.garvinix.imsearch.databinding.MessageItemBindingImpl;
import com.garvinix.imsearch.databinding.RechargeItemBindingImpl;
import com.garvinix.imsearch.databinding.VipUnlockBindingImpl;
import com.garvinix.imsearch.databinding.ScrollBinding;
import com.garvinix.imsearch.databinding.ActivityHomeBinding;
import com.garvinix.imsearch.databinding.ActivityPostMomentBinding;
import com.garvinix.imsearch.databinding.ActivityWebBinding;
import com.garvinix.imsearch.databinding.DialogInvisibilityTipBinding;
import com.garvinix.imsearch.databinding.DialogSignInSuccessBinding;
import com.garvinix.imsearch.databinding.DialogWordListBinding;
import com.garvinix.imsearch.databinding.HeaderConversationUserinfoBinding;
import com.garvinix.imsearch.databinding.ItemMessageTipBinding;
import com.garvinix.imsearch.databinding.ItemRechargeVipBinding;
import com.garvinix.imsearch.databinding.LayoutUserInfoBinding;
import com.garvinix.imsearch.databinding.ActivityLikeTabBindingImpl;
import com.garvinix.imsearch.databinding.ActivityRechargeDiamondBindingImpl;
import com.garvinix.imsearch.databinding.ActivityYoungPageBindingImpl;
import com.garvinix.imsearch.databinding.DialogItemRechargeDiamondBindingImpl;
import com.garvinix.imsearch.databinding.DialogTipCenterBinding;
import com.garvinix.imsearch.databinding.DialogWordMenuBinding;
import com.garvinix.imsearch.databinding.ItemActionBindingImpl;
import com.garvinix.imsearch.databinding.ItemMomentAlbumBinding;
import com.garvinix.imsearch.databinding.RuleAgreementBindingImpl;
import com.garvinix.imsearch.databinding.GiftComboBindingImpl;
import com.garvinix.imsearch.databinding.ReportUserBindingImpl;
import com.garvinix.imsearch.databinding.LoginBindingImpl;
import com.garvinix.imsearch.databinding.RechargeBindingImpl;
import com.garvinix.imsearch.databinding.CommentItemBindingImpl;
import com.garvinix.imsearch.databinding.CommentInputBinding;
import com.garvinix.imsearch.databinding.ImageTextButtonBinding;
import com.garvinix.imsearch.databinding.GoYoungBinding;
import com.garvinix.imsearch.databinding.ItemBannerBindingImpl;
import com.garvinix.imsearch.databinding.ItemMomentBindingImpl;
import com.garvinix.imsearch.databinding.SayHiItemBinding;
import com.garvinix.imsearch.databinding.ActivityFemanVerifyStep3Binding;
import com.garvinix.imsearch.databinding.ActivityManVerifyBinding;
import com.garvinix.imsearch.databinding.ActivitySelectJobBinding;
import com.garvinix.imsearch.databinding.CommendLayoutMoreBindingImpl;
import com.garvinix.imsearch.databinding.DialogMomentMenuBindingImpl;
import com.garvinix.imsearch.databinding.DialogTipUserBindingImpl;
import com.garvinix.imsearch.databinding.FragmentAlbumPreviewBinding;
import com.garvinix.imsearch.databinding.ItemBeautifulUploadAddBinding;
import com.garvinix.imsearch.databinding.ItemMomentImageBinding;
import com.garvinix.imsearch.databinding.ItemSayHiListBindingImpl;
import com.garvinix.imsearch.databinding.ViewPlayviewBinding;
import com.garvinix.imsearch.databinding.ActivityFemanVerifyStepFourBinding;
import com.garvinix.imsearch.databinding.ActivityMapBinding;
import com.garvinix.imsearch.databinding.ActivitySendLocationBinding;
import com.garvinix.imsearch.databinding.CommendLayoutReplyBindingImpl;
import com.garvinix.imsearch.databinding.DialogMyEstimateBindingImpl;
import com.garvinix.imsearch.databinding.DialogUnlockChatAlertBinding;
import com.garvinix.imsearch.databinding.VideoItemBindingImpl;
import com.garvinix.imsearch.databinding.AlbumItemBindingImpl;
import com.garvinix.imsearch.databinding.VipBonusBindingImpl;
import com.garvinix.imsearch.databinding.ActionSheetBindingImpl;
import com.garvinix.imsearch.databinding.SettingsFormBindingImpl;
import com.garvinix.imsearch.databinding.WxBindBinding;
import com.garvinix.imsearch.databinding.SettingsBinding;
import com.garvinix.imsearch.databinding.CommentEdittextBottomPopupBindingImpl;
import com.garvinix.imsearch.databinding.CloseTipBinding;
import com.garvinix.imsearch.databinding.VipDialogBinding;
import com.garvinix.imsearch.databinding.EmptyLayoutBinding;
import com.garvinix.imsearch.databinding.ItemConversationBindingImpl;
import com.garvinix.imsearch.databinding.ItemMomentLikeListBindingImpl;
import com.garvinix.imsearch.databinding.AlbumGridItemBindingImpl;
import com.garvinix.imsearch.databinding.SettingsStepsBindingImpl;
import com.garvinix.imsearch.databinding.MomentBindingImpl;
import com.garvinix.imsearch.databinding.GenderBindingImpl;
import com.garvinix.imsearch.databinding.MessageItemBindingImpl2;
import com.garvinix.imsearch.databinding.DialogOpenNotificationBinding;
import com.garvinix.imsearch.databinding.DialogUnlockWechatBinding;
import com.garvinix.imsearch.databinding.FragmentGiftBinding;
import com.garvinix.imsearch.databinding.ItemEstimateBinding;
import com.garvinix.imsearch.databinding.ItemMomentTextBinding;
import com.garvinix.imsearch.databinding.ItemUserBinding;
import com.garvinix.imsearch.databinding.ActivityAlbumPreviewBinding;
import com.garvinix.imsearch.databinding.ActivityEstimateUserBinding;
import com.garvinix.imsearch.databinding.ItemBlackBindingImpl;
import com.garvinix.imsearch.databinding.ItemMyLikeBinding;
import com.garvinix.imsearch.databinding.FeedItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, and every table it reads is static. Any number of instances therefore
 * give identical answers and share the one-time setup done in the static blocks.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids begin at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as an unmapped layout. The constants run from 1 to 141 with no gaps,
   * in alphabetical order of the layout names they stand for, so the block dispatch in
   * getDataBinder depends on each value staying inside its helper's range.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYALBUMPREVIEW = 2;

  private static final int LAYOUT_ACTIVITYCAPTCHA = 3;

  private static final int LAYOUT_ACTIVITYCIRCLESECRET = 4;

  private static final int LAYOUT_ACTIVITYCITY = 5;

  private static final int LAYOUT_ACTIVITYCONVERSATION = 6;

  private static final int LAYOUT_ACTIVITYDEBUG = 7;

  private static final int LAYOUT_ACTIVITYESTIMATEUSER = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  /**
   * Ids 10 and 13 belong to two separate layouts, activity_feman_verify_step3 and
   * activity_feman_verify_step_three, each with its own tag string and binding class. The
   * character '3' sorts before '_', which places step3 ahead of the spelled-out step names.
   */
  private static final int LAYOUT_ACTIVITYFEMANVERIFYSTEP3 = 10;

  private static final int LAYOUT_ACTIVITYFEMANVERIFYSTEPFOUR = 11;

  private static final int LAYOUT_ACTIVITYFEMANVERIFYSTEPONE = 12;

  private static final int LAYOUT_ACTIVITYFEMANVERIFYSTEPTHREE = 13;

  /**
   * Step two takes id 14, after step one (12) and step three (13), because the ids follow name
   * order and not step order.
   */
  private static final int LAYOUT_ACTIVITYFEMANVERIFYSTEPTWO = 14;

  private static final int LAYOUT_ACTIVITYGESTUREEDIT = 15;

  private static final int LAYOUT_ACTIVITYGESTUREEDITYOUNG = 16;

  private static final int LAYOUT_ACTIVITYGESTURELOGIN = 17;

  private static final int LAYOUT_ACTIVITYGESTUREYOUNG = 18;

  private static final int LAYOUT_ACTIVITYGIFTHISTORY = 19;

  private static final int LAYOUT_ACTIVITYHOME = 20;

  private static final int LAYOUT_ACTIVITYLIKETAB = 21;

  private static final int LAYOUT_ACTIVITYLOGINUVERIFY = 22;

  private static final int LAYOUT_ACTIVITYMANVERIFY = 23;

  private static final int LAYOUT_ACTIVITYMAP = 24;

  private static final int LAYOUT_ACTIVITYMODIFYWX = 25;

  private static final int LAYOUT_ACTIVITYMOMENTDETAIL = 26;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 27;

  private static final int LAYOUT_ACTIVITYMYESTIMATE = 28;

  private static final int LAYOUT_ACTIVITYPERFECTUSERINFO = 29;

  private static final int LAYOUT_ACTIVITYPERSONALINFOINPUT = 30;

  private static final int LAYOUT_ACTIVITYPHOTOUPLOAD = 31;

  private static final int LAYOUT_ACTIVITYPLAYER = 32;

  private static final int LAYOUT_ACTIVITYPOSTMOMENT = 33;

  private static final int LAYOUT_ACTIVITYRECHARGEDIAMOND = 34;

  private static final int LAYOUT_ACTIVITYRECHARGEVIP = 35;

  private static final int LAYOUT_ACTIVITYSELECTJOB = 36;

  private static final int LAYOUT_ACTIVITYSENDLOCATION = 37;

  private static final int LAYOUT_ACTIVITYSETTING = 38;

  private static final int LAYOUT_ACTIVITYSEXSELECT = 39;

  private static final int LAYOUT_ACTIVITYSPLASH = 40;

  private static final int LAYOUT_ACTIVITYSPLASHNEWMAN = 41;

  private static final int LAYOUT_ACTIVITYSPLASHNEWMANRESULT = 42;

  private static final int LAYOUT_ACTIVITYUSERHOME = 43;

  private static final int LAYOUT_ACTIVITYVERIFYCENTER = 44;

  private static final int LAYOUT_ACTIVITYVISITHISTORY = 45;

  private static final int LAYOUT_ACTIVITYWEB = 46;

  private static final int LAYOUT_ACTIVITYYOUNGPAGE = 47;

  /**
   * commend_layout_first, more and reply take ids 48 to 50, all inside the first block. The
   * comment_edittext layout that follows alphabetically lands at 51, in the second block.
   */
  private static final int LAYOUT_COMMENDLAYOUTFIRST = 48;

  private static final int LAYOUT_COMMENDLAYOUTMORE = 49;

  /**
   * Id 50 is the last id served by bindingForIds1To50, because (50 - 1) / 50 is 0 in integer
   * division.
   */
  private static final int LAYOUT_COMMENDLAYOUTREPLY = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 gives 1, so getDataBinder sends it to
   * bindingForIds51To100.
   */
  private static final int LAYOUT_COMMENTEDITTEXTBOTTOMPOPUP = 51;

  private static final int LAYOUT_CONVERSATIONHEADER = 52;

  private static final int LAYOUT_CUSTOMINPUT = 53;

  private static final int LAYOUT_DIALOGCHARMGIRLVERIFY = 54;

  private static final int LAYOUT_DIALOGCOPYWECHAT = 55;

  private static final int LAYOUT_DIALOGDIAMONDRECOMMEND = 56;

  private static final int LAYOUT_DIALOGGIFTALERT = 57;

  private static final int LAYOUT_DIALOGIMAGEPICKER = 58;

  private static final int LAYOUT_DIALOGINVISIBILITYTIP = 59;

  private static final int LAYOUT_DIALOGITEMRECHARGEDIAMOND = 60;

  private static final int LAYOUT_DIALOGMOMENTCOMMENT = 61;

  private static final int LAYOUT_DIALOGMOMENTMENU = 62;

  private static final int LAYOUT_DIALOGMYESTIMATE = 63;

  private static final int LAYOUT_DIALOGNOTCERTALERT = 64;

  private static final int LAYOUT_DIALOGOPENNOTIFICATION = 65;

  private static final int LAYOUT_DIALOGOPENPERMISSION = 66;

  private static final int LAYOUT_DIALOGREALVERIFY = 67;

  private static final int LAYOUT_DIALOGSAVEQR = 68;

  private static final int LAYOUT_DIALOGSAYHI = 69;

  private static final int LAYOUT_DIALOGSELECTMUSIC = 70;

  /**
   * dialog_sign_in (71) and dialog_sign_in_success (72) are distinct layouts with distinct tags,
   * even though one name is a prefix of the other. Tag matching is by whole-string equality, so
   * neither can be mistaken for the other.
   */
  private static final int LAYOUT_DIALOGSIGNIN = 71;

  private static final int LAYOUT_DIALOGSIGNINSUCCESS = 72;

  private static final int LAYOUT_DIALOGTIPCENTER = 73;

  private static final int LAYOUT_DIALOGTIPUNLOCK = 74;

  private static final int LAYOUT_DIALOGTIPUSER = 75;

  private static final int LAYOUT_DIALOGUNLOCKCHAT = 76;

  private static final int LAYOUT_DIALOGUNLOCKCHATALERT = 77;

  private static final int LAYOUT_DIALOGUNLOCKWECHAT = 78;

  private static final int LAYOUT_DIALOGUSERESTIMATE = 79;

  private static final int LAYOUT_DIALOGUSERMENU = 80;

  private static final int LAYOUT_DIALOGVIPCOUPON = 81;

  private static final int LAYOUT_DIALOGVIPEXPIRE = 82;

  private static final int LAYOUT_DIALOGVIPRECOMMEND = 83;

  private static final int LAYOUT_DIALOGVOICERECORD = 84;

  private static final int LAYOUT_DIALOGWORDLIST = 85;

  private static final int LAYOUT_DIALOGWORDMENU = 86;

  private static final int LAYOUT_DIALOGYOUNG = 87;

  private static final int LAYOUT_FRAGMENTALBUMPREVIEW = 88;

  private static final int LAYOUT_FRAGMENTALBUMPREVIEWNORMAL = 89;

  private static final int LAYOUT_FRAGMENTCONVERSATIONLIST = 90;

  private static final int LAYOUT_FRAGMENTGIFT = 91;

  private static final int LAYOUT_FRAGMENTHOME = 92;

  private static final int LAYOUT_FRAGMENTINPUTPANEL = 93;

  private static final int LAYOUT_FRAGMENTMESSAGE = 94;

  private static final int LAYOUT_FRAGMENTMONENT = 95;

  private static final int LAYOUT_FRAGMENTPERSONAL = 96;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 97;

  private static final int LAYOUT_HEADERCONVERSATIONUSERINFO = 98;

  private static final int LAYOUT_ITEMACTION = 99;

  /**
   * Id 100 is the highest id in the second block, since (100 - 1) / 50 still truncates to 1.
   */
  private static final int LAYOUT_ITEMBANNER = 100;

  /**
   * Id 101 starts the third block: (101 - 1) / 50 equals 2, which is handled by
   * bindingForIds101To141.
   */
  private static final int LAYOUT_ITEMBEAUTIFULUPLOADADD = 101;

  private static final int LAYOUT_ITEMBLACK = 102;

  private static final int LAYOUT_ITEMCONVERSATION = 103;

  private static final int LAYOUT_ITEMESTIMATE = 104;

  private static final int LAYOUT_ITEMGIFT = 105;

  private static final int LAYOUT_ITEMGIFTHISTORY = 106;

  private static final int LAYOUT_ITEMLOCATIONRESULT = 107;

  private static final int LAYOUT_ITEMMEVISIT = 108;

  private static final int LAYOUT_ITEMMESSAGE = 109;

  private static final int LAYOUT_ITEMMESSAGEGIFT = 110;

  private static final int LAYOUT_ITEMMESSAGETIP = 111;

  private static final int LAYOUT_ITEMMOMENT = 112;

  private static final int LAYOUT_ITEMMOMENTALBUM = 113;

  private static final int LAYOUT_ITEMMOMENTIMAGE = 114;

  private static final int LAYOUT_ITEMMOMENTIMAGEPREVIEW = 115;

  private static final int LAYOUT_ITEMMOMENTLIKELIST = 116;

  private static final int LAYOUT_ITEMMOMENTTEXT = 117;

  private static final int LAYOUT_ITEMMOMENTVIDEO = 118;

  private static final int LAYOUT_ITEMMUSIC = 119;

  private static final int LAYOUT_ITEMMYLIKE = 120;

  private static final int LAYOUT_ITEMPAIZI = 121;

  private static final int LAYOUT_ITEMRECHARGEBANNER = 122;

  private static final int LAYOUT_ITEMRECHARGEDIAMOND = 123;

  private static final int LAYOUT_ITEMRECHARGEVIP = 124;

  private static final int LAYOUT_ITEMRULE = 125;

  private static final int LAYOUT_ITEMSAYHI = 126;

  private static final int LAYOUT_ITEMSAYHILIST = 127;

  private static final int LAYOUT_ITEMSIGNIN = 128;

  private static final int LAYOUT_ITEMUSER = 129;

  private static final int LAYOUT_ITEMUSERALBUMVIEW = 130;

  private static final int LAYOUT_ITEMVISITME = 131;

  private static final int LAYOUT_ITEMWORDLIST = 132;

  private static final int LAYOUT_LAYOUTHOMENAVIGATOR = 133;

  private static final int LAYOUT_LAYOUTHOTCITY = 134;

  private static final int LAYOUT_LAYOUTMOMENTLISTHEADER = 135;

  private static final int LAYOUT_LAYOUTUNLOCKWECHAT = 136;

  private static final int LAYOUT_LAYOUTUSERINFO = 137;

  private static final int LAYOUT_VIEWCOMBOGIFT = 138;

  private static final int LAYOUT_VIEWCONTROLLER = 139;

  private static final int LAYOUT_VIEWPLAYVIEW = 140;

  /**
   * Highest internal id. A layout appended after it would take 142, and (142 - 1) / 50 = 2 still
   * routes to the third helper. From 151 upward the index becomes 3, and the switch in
   * getDataBinder has no case for it, so such ids would fall through to return null unless a case
   * and helper were added.
   */
  private static final int LAYOUT_VIPRECOMMENDDIALOG = 141;

  /**
   * Keyed by R.layout resource id and valued by internal id. It is sized for the 141 entries put
   * below, so filling it needs no growth. A key that was never put reads back as 0, the value
   * getDataBinder uses to mean "not mapped here".
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(141);

  static {
    // Each put ties one layout resource to its constant. A layout present in the switch helpers
    // and in tagLayoutIds but missing here would make getDataBinder return null for it, because
    // the lookup would yield 0 and the dispatch would never run.
    layoutIdMap.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIdMap.put(R.layout.activity_album_preview, LAYOUT_ACTIVITYALBUMPREVIEW);
    layoutIdMap.put(R.layout.activity_captcha, LAYOUT_ACTIVITYCAPTCHA);
    layoutIdMap.put(R.layout.activity_circle_secret, LAYOUT_ACTIVITYCIRCLESECRET);
    layoutIdMap.put(R.layout.activity_city, LAYOUT_ACTIVITYCITY);
    layoutIdMap.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    layoutIdMap.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    layoutIdMap.put(R.layout.activity_estimate_user, LAYOUT_ACTIVITYESTIMATEUSER);
    layoutIdMap.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    // The two step-three layouts get separate entries here and in tagLayoutIds. Dropping either
    // entry would break only that layout.
    layoutIdMap.put(R.layout.activity_feman_verify_step3, LAYOUT_ACTIVITYFEMANVERIFYSTEP3);
    layoutIdMap.put(R.layout.activity_feman_verify_step_four, LAYOUT_ACTIVITYFEMANVERIFYSTEPFOUR);
    layoutIdMap.put(R.layout.activity_feman_verify_step_one, LAYOUT_ACTIVITYFEMANVERIFYSTEPONE);
    layoutIdMap.put(R.layout.activity_feman_verify_step_three, LAYOUT_ACTIVITYFEMANVERIFYSTEPTHREE);
    layoutIdMap.put(R.layout.activity_feman_verify_step_two, LAYOUT_ACTIVITYFEMANVERIFYSTEPTWO);
    layoutIdMap.put(R.layout.activity_gesture_edit, LAYOUT_ACTIVITYGESTUREEDIT);
    layoutIdMap.put(R.layout.activity_gesture_edit_young, LAYOUT_ACTIVITYGESTUREEDITYOUNG);
    layoutIdMap.put(R.layout.activity_gesture_login, LAYOUT_ACTIVITYGESTURELOGIN);
    layoutIdMap.put(R.layout.activity_gesture_young, LAYOUT_ACTIVITYGESTUREYOUNG);
    layoutIdMap.put(R.layout.activity_gift_history, LAYOUT_ACTIVITYGIFTHISTORY);
    layoutIdMap.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIdMap.put(R.layout.activity_like_tab, LAYOUT_ACTIVITYLIKETAB);
    layoutIdMap.put(R.layout.activity_login_u_verify, LAYOUT_ACTIVITYLOGINUVERIFY);
    layoutIdMap.put(R.layout.activity_man_verify, LAYOUT_ACTIVITYMANVERIFY);
    layoutIdMap.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    layoutIdMap.put(R.layout.activity_modify_wx, LAYOUT_ACTIVITYMODIFYWX);
    layoutIdMap.put(R.layout.activity_moment_detail, LAYOUT_ACTIVITYMOMENTDETAIL);
    layoutIdMap.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
    layoutIdMap.put(R.layout.activity_my_estimate, LAYOUT_ACTIVITYMYESTIMATE);
    layoutIdMap.put(R.layout.activity_perfect_userinfo, LAYOUT_ACTIVITYPERFECTUSERINFO);
    layoutIdMap.put(R.layout.activity_personal_info_input, LAYOUT_ACTIVITYPERSONALINFOINPUT);
    layoutIdMap.put(R.layout.activity_photo_upload, LAYOUT_ACTIVITYPHOTOUPLOAD);
    layoutIdMap.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    layoutIdMap.put(R.layout.activity_post_moment, LAYOUT_ACTIVITYPOSTMOMENT);
    layoutIdMap.put(R.layout.activity_recharge_diamond, LAYOUT_ACTIVITYRECHARGEDIAMOND);
    layoutIdMap.put(R.layout.activity_recharge_vip, LAYOUT_ACTIVITYRECHARGEVIP);
    layoutIdMap.put(R.layout.activity_select_job, LAYOUT_ACTIVITYSELECTJOB);
    layoutIdMap.put(R.layout.activity_send_location, LAYOUT_ACTIVITYSENDLOCATION);
    layoutIdMap.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIdMap.put(R.layout.activity_sex_select, LAYOUT_ACTIVITYSEXSELECT);
    layoutIdMap.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIdMap.put(R.layout.activity_splash_new_man, LAYOUT_ACTIVITYSPLASHNEWMAN);
    layoutIdMap.put(R.layout.activity_splash_new_man_result, LAYOUT_ACTIVITYSPLASHNEWMANRESULT);
    layoutIdMap.put(R.layout.activity_user_home, LAYOUT_ACTIVITYUSERHOME);
    layoutIdMap.put(R.layout.activity_verify_center, LAYOUT_ACTIVITYVERIFYCENTER);
    layoutIdMap.put(R.layout.activity_visit_history, LAYOUT_ACTIVITYVISITHISTORY);
    layoutIdMap.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIdMap.put(R.layout.activity_young_page, LAYOUT_ACTIVITYYOUNGPAGE);
    // The three commend_layout entries are the last ones of the first helper's range, ids 48, 49
    // and 50.
    layoutIdMap.put(R.layout.commend_layout_first, LAYOUT_COMMENDLAYOUTFIRST);
    layoutIdMap.put(R.layout.commend_layout_more, LAYOUT_COMMENDLAYOUTMORE);
    layoutIdMap.put(R.layout.commend_layout_reply, LAYOUT_COMMENDLAYOUTREPLY);
    // First entry whose value falls in the second block (51), directly after the commend_layout
    // group in name order.
    layoutIdMap.put(R.layout.comment_edittext_bottom_popup, LAYOUT_COMMENTEDITTEXTBOTTOMPOPUP);
    layoutIdMap.put(R.layout.conversation_header, LAYOUT_CONVERSATIONHEADER);
    layoutIdMap.put(R.layout.custom_input, LAYOUT_CUSTOMINPUT);
    layoutIdMap.put(R.layout.dialog_charm_girl_verify, LAYOUT_DIALOGCHARMGIRLVERIFY);
    layoutIdMap.put(R.layout.dialog_copy_wechat, LAYOUT_DIALOGCOPYWECHAT);
    layoutIdMap.put(R.layout.dialog_diamond_recommend, LAYOUT_DIALOGDIAMONDRECOMMEND);
    layoutIdMap.put(R.layout.dialog_gift_alert, LAYOUT_DIALOGGIFTALERT);
    layoutIdMap.put(R.layout.dialog_image_picker, LAYOUT_DIALOGIMAGEPICKER);
    layoutIdMap.put(R.layout.dialog_invisibility_tip, LAYOUT_DIALOGINVISIBILITYTIP);
    layoutIdMap.put(R.layout.dialog_item_recharge_diamond, LAYOUT_DIALOGITEMRECHARGEDIAMOND);
    layoutIdMap.put(R.layout.dialog_moment_comment, LAYOUT_DIALOGMOMENTCOMMENT);
    layoutIdMap.put(R.layout.dialog_moment_menu, LAYOUT_DIALOGMOMENTMENU);
    layoutIdMap.put(R.layout.dialog_my_estimate, LAYOUT_DIALOGMYESTIMATE);
    layoutIdMap.put(R.layout.dialog_not_cert_alert, LAYOUT_DIALOGNOTCERTALERT);
    layoutIdMap.put(R.layout.dialog_open_notification, LAYOUT_DIALOGOPENNOTIFICATION);
    layoutIdMap.put(R.layout.dialog_open_permission, LAYOUT_DIALOGOPENPERMISSION);
    layoutIdMap.put(R.layout.dialog_real_verify, LAYOUT_DIALOGREALVERIFY);
    layoutIdMap.put(R.layout.dialog_save_qr, LAYOUT_DIALOGSAVEQR);
    layoutIdMap.put(R.layout.dialog_say_hi, LAYOUT_DIALOGSAYHI);
    layoutIdMap.put(R.layout.dialog_select_music, LAYOUT_DIALOGSELECTMUSIC);
    layoutIdMap.put(R.layout.dialog_sign_in, LAYOUT_DIALOGSIGNIN);
    layoutIdMap.put(R.layout.dialog_sign_in_success, LAYOUT_DIALOGSIGNINSUCCESS);
    layoutIdMap.put(R.layout.dialog_tip_center, LAYOUT_DIALOGTIPCENTER);
    layoutIdMap.put(R.layout.dialog_tip_unlock, LAYOUT_DIALOGTIPUNLOCK);
    layoutIdMap.put(R.layout.dialog_tip_user, LAYOUT_DIALOGTIPUSER);
    layoutIdMap.put(R.layout.dialog_unlock_chat, LAYOUT_DIALOGUNLOCKCHAT);
    layoutIdMap.put(R.layout.dialog_unlock_chat_alert, LAYOUT_DIALOGUNLOCKCHATALERT);
    layoutIdMap.put(R.layout.dialog_unlock_wechat, LAYOUT_DIALOGUNLOCKWECHAT);
    layoutIdMap.put(R.layout.dialog_user_estimate, LAYOUT_DIALOGUSERESTIMATE);
    layoutIdMap.put(R.layout.dialog_user_menu, LAYOUT_DIALOGUSERMENU);
    layoutIdMap.put(R.layout.dialog_vip_coupon, LAYOUT_DIALOGVIPCOUPON);
    layoutIdMap.put(R.layout.dialog_vip_expire, LAYOUT_DIALOGVIPEXPIRE);
    layoutIdMap.put(R.layout.dialog_vip_recommend, LAYOUT_DIALOGVIPRECOMMEND);
    layoutIdMap.put(R.layout.dialog_voice_record, LAYOUT_DIALOGVOICERECORD);
    layoutIdMap.put(R.layout.dialog_word_list, LAYOUT_DIALOGWORDLIST);
    layoutIdMap.put(R.layout.dialog_word_menu, LAYOUT_DIALOGWORDMENU);
    layoutIdMap.put(R.layout.dialog_young, LAYOUT_DIALOGYOUNG);
    // fragment_album_preview (88) and fragment_album_preview_normal (89) are separate layouts with
    // separate tags and bindings. One name extending the other has no effect on lookup.
    layoutIdMap.put(R.layout.fragment_album_preview, LAYOUT_FRAGMENTALBUMPREVIEW);
    layoutIdMap.put(R.layout.fragment_album_preview_normal, LAYOUT_FRAGMENTALBUMPREVIEWNORMAL);
    layoutIdMap.put(R.layout.fragment_conversation_list, LAYOUT_FRAGMENTCONVERSATIONLIST);
    layoutIdMap.put(R.layout.fragment_gift, LAYOUT_FRAGMENTGIFT);
    layoutIdMap.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdMap.put(R.layout.fragment_input_panel, LAYOUT_FRAGMENTINPUTPANEL);
    layoutIdMap.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    layoutIdMap.put(R.layout.fragment_monent, LAYOUT_FRAGMENTMONENT);
    layoutIdMap.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    layoutIdMap.put(R.layout.fragment_user_center, LAYOUT_FRAGMENTUSERCENTER);
    layoutIdMap.put(R.layout.header_conversation_userinfo, LAYOUT_HEADERCONVERSATIONUSERINFO);
    layoutIdMap.put(R.layout.item_action, LAYOUT_ITEMACTION);
    // item_banner maps to 100, the last id handled by bindingForIds51To100, while
    // item_beautiful_upload_add on the next line starts the third block at 101.
    layoutIdMap.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    layoutIdMap.put(R.layout.item_beautiful_upload_add, LAYOUT_ITEMBEAUTIFULUPLOADADD);
    layoutIdMap.put(R.layout.item_black, LAYOUT_ITEMBLACK);
    layoutIdMap.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    layoutIdMap.put(R.layout.item_estimate, LAYOUT_ITEMESTIMATE);
    layoutIdMap.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
    layoutIdMap.put(R.layout.item_gift_history, LAYOUT_ITEMGIFTHISTORY);
    layoutIdMap.put(R.layout.item_location_result, LAYOUT_ITEMLOCATIONRESULT);
    layoutIdMap.put(R.layout.item_me_visit, LAYOUT_ITEMMEVISIT);
    layoutIdMap.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    layoutIdMap.put(R.layout.item_message_gift, LAYOUT_ITEMMESSAGEGIFT);
    layoutIdMap.put(R.layout.item_message_tip, LAYOUT_ITEMMESSAGETIP);
    layoutIdMap.put(R.layout.item_moment, LAYOUT_ITEMMOMENT);
    layoutIdMap.put(R.layout.item_moment_album, LAYOUT_ITEMMOMENTALBUM);
    layoutIdMap.put(R.layout.item_moment_image, LAYOUT_ITEMMOMENTIMAGE);
    layoutIdMap.put(R.layout.item_moment_image_preview, LAYOUT_ITEMMOMENTIMAGEPREVIEW);
    layoutIdMap.put(R.layout.item_moment_like_list, LAYOUT_ITEMMOMENTLIKELIST);
    layoutIdMap.put(R.layout.item_moment_text, LAYOUT_ITEMMOMENTTEXT);
    layoutIdMap.put(R.layout.item_moment_video, LAYOUT_ITEMMOMENTVIDEO);
    layoutIdMap.put(R.layout.item_music, LAYOUT_ITEMMUSIC);
    layoutIdMap.put(R.layout.item_my_like, LAYOUT_ITEMMYLIKE);
    layoutIdMap.put(R.layout.item_paizi, LAYOUT_ITEMPAIZI);
    layoutIdMap.put(R.layout.item_recharge_banner, LAYOUT_ITEMRECHARGEBANNER);
    layoutIdMap.put(R.layout.item_recharge_diamond, LAYOUT_ITEMRECHARGEDIAMOND);
    layoutIdMap.put(R.layout.item_recharge_vip, LAYOUT_ITEMRECHARGEVIP);
    layoutIdMap.put(R.layout.item_rule, LAYOUT_ITEMRULE);
    layoutIdMap.put(R.layout.item_say_hi, LAYOUT_ITEMSAYHI);
    layoutIdMap.put(R.layout.item_say_hi_list, LAYOUT_ITEMSAYHILIST);
    layoutIdMap.put(R.layout.item_sign_in, LAYOUT_ITEMSIGNIN);
    layoutIdMap.put(R.layout.item_user, LAYOUT_ITEMUSER);
    layoutIdMap.put(R.layout.item_user_album_view, LAYOUT_ITEMUSERALBUMVIEW);
    layoutIdMap.put(R.layout.item_visit_me, LAYOUT_ITEMVISITME);
    layoutIdMap.put(R.layout.item_word_list, LAYOUT_ITEMWORDLIST);
    layoutIdMap.put(R.layout.layout_home_navigator, LAYOUT_LAYOUTHOMENAVIGATOR);
    layoutIdMap.put(R.layout.layout_hot_city, LAYOUT_LAYOUTHOTCITY);
    layoutIdMap.put(R.layout.layout_moment_list_header, LAYOUT_LAYOUTMOMENTLISTHEADER);
    layoutIdMap.put(R.layout.layout_unlock_wechat, LAYOUT_LAYOUTUNLOCKWECHAT);
    layoutIdMap.put(R.layout.layout_user_info, LAYOUT_LAYOUTUSERINFO);
    layoutIdMap.put(R.layout.view_combo_gift, LAYOUT_VIEWCOMBOGIFT);
    layoutIdMap.put(R.layout.view_controller, LAYOUT_VIEWCONTROLLER);
    layoutIdMap.put(R.layout.view_playview, LAYOUT_VIEWPLAYVIEW);
    // Last entry, mapping to 141. After this block the table holds one entry per internal
    // constant.
    layoutIdMap.put(R.layout.vip_recommend_dialog, LAYOUT_VIPRECOMMENDDIALOG);
  }

  /**
   * Builds a fresh list on every call, holding three newly created mapper instances from the base
   * data-binding adapters and two libraries. Nothing here keeps those instances between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 3 matches the three adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.refreshlayout.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a layout resource id plus its inflated root view into a binding object. It first
   * translates the id to the internal id. It then requires a tag on the view, picks a helper by
   * block of fifty, and lets that helper verify the tag and construct the binding. Unmapped
   * layouts give null, a missing tag gives RuntimeException, and a wrong tag gives
   * IllegalArgumentException from the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put into layoutIdMap comes back as 0 here, not as an exception.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only positive values are internal ids. Zero, the default for a missing key, skips straight
    // to the null return below.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be mapped, so a view of an unmapped
      // layout never reaches the null-tag check.
      final Object tag = view.getTag();
      // A mapped layout whose root view carries no tag fails here with a RuntimeException before
      // any helper runs. The helpers therefore never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked dispatch: internal id 1 gives (1 - 1) / 50 = 0 and goes to the first helper. Id 75
      // gives 74 / 50 = 1 and goes to the second. Id 141 gives 140 / 50 = 2 and goes to the third.
      // Each helper's switch holds exactly the constants in its range.
      switch(methodIndex) {
        // Ids 1 to 50, covering the activity layouts and the three commend_layout entries.
        case 0: {
          return bindingForIds1To50(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100, covering comment_edittext through item_banner.
        case 1: {
          return bindingForIds51To100(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 141, covering item_beautiful_upload_add through vip_recommend_dialog.
        case 2: {
          return bindingForIds101To141(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutIdMap has no entry for layoutId, or when methodIndex matches no case.
    // With ids capped at 141 the index is never above 2, so only the first reason occurs with the
    // current tables.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. It returns null for a null or
   * empty array. For a mapped layout it throws if the first view has no tag, and otherwise it
   * returns null. No branch here constructs a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is touched, so a null or empty array yields null instead of a
    // NullPointerException or an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, where 0 means the layout is not mapped by this
    // class.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is inspected; the tags of the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unmapped layouts and for mapped ones whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, using LayoutTagLookup. It returns 0 both
   * for a null tag and for a string that matches no layout, so callers cannot tell those two cases
   * apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before the map lookup, so a null tag never reaches LayoutTagLookup.
    if (tag == null) {
      return 0;
    }
    // The first call to this line triggers initialization of LayoutTagLookup, which runs its
    // static block and fills all 141 entries. Before that call, the map does not exist yet.
    Integer tmpVal = LayoutTagLookup.tagLayoutIds.get(tag);
    // The stored value is an Integer, so a missing key gives null, which is turned into 0 here to
    // avoid an unboxing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles internal ids 1 to 50. The caller guarantees a non-null tag and an id in this range.
   * For each id, the tag must equal that layout's string exactly, or construction is refused with
   * an IllegalArgumentException.
   */
  private ViewDataBinding bindingForIds1To50(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Each case follows one pattern. The literal string's equals is called with the tag, so a
      // tag of another type or text is rejected without a ClassCastException. A match constructs
      // the binding over the view with the supplied component. A mismatch throws
      // IllegalArgumentException naming the layout and echoing the received tag.
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      // Binding class and layout share a name here; that is not the case for several entries in
      // this block.
      case  LAYOUT_ACTIVITYALBUMPREVIEW: {
        if ("layout/activity_album_preview_0".equals(tag)) {
          return new ActivityAlbumPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album_preview is invalid. Received: " + tag);
      }
      // activity_captcha (id 3) is bound by WebViewBinding, whose name does not follow the
      // layout's name. Changing either side means keeping this case, the tag string and the import
      // in step.
      case  LAYOUT_ACTIVITYCAPTCHA: {
        if ("layout/activity_captcha_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_captcha is invalid. Received: " + tag);
      }
      // activity_circle_secret is paired with RulesBinding, and item_rule (id 125) uses
      // RuleAgreementBindingImpl. These are two different binding classes.
      case  LAYOUT_ACTIVITYCIRCLESECRET: {
        if ("layout/activity_circle_secret_0".equals(tag)) {
          return new RulesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_secret is invalid. Received: " + tag);
      }
      // activity_city builds ActivityContactSearchBinding. layout_hot_city (id 134) has its own
      // binding, CityPickerBinding.
      case  LAYOUT_ACTIVITYCITY: {
        if ("layout/activity_city_0".equals(tag)) {
          return new ActivityContactSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_city is invalid. Received: " + tag);
      }
      // activity_conversation (id 6) is bound by ChatBinding. A view tagged for any other layout
      // that reaches this case throws with that tag in the message.
      case  LAYOUT_ACTIVITYCONVERSATION: {
        if ("layout/activity_conversation_0".equals(tag)) {
          return new ChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
      }
      // activity_debug builds ScrollBinding, a class name unrelated to the layout name.
      case  LAYOUT_ACTIVITYDEBUG: {
        if ("layout/activity_debug_0".equals(tag)) {
          return new ScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYESTIMATEUSER: {
        if ("layout/activity_estimate_user_0".equals(tag)) {
          return new ActivityEstimateUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_estimate_user is invalid. Received: " + tag);
      }
      // activity_feed_back uses ReportUserBindingImpl. dialog_user_estimate (id 79) uses
      // ReportBindingImpl, which is a separate class despite the similar name.
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ReportUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      // Only the exact string with "step3" matches here. A view tagged with the step_three string
      // gets id 13 from layoutIdMap and lands in the case further down instead.
      case  LAYOUT_ACTIVITYFEMANVERIFYSTEP3: {
        if ("layout/activity_feman_verify_step3_0".equals(tag)) {
          return new ActivityFemanVerifyStep3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feman_verify_step3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEMANVERIFYSTEPFOUR: {
        if ("layout/activity_feman_verify_step_four_0".equals(tag)) {
          return new ActivityFemanVerifyStepFourBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feman_verify_step_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEMANVERIFYSTEPONE: {
        if ("layout/activity_feman_verify_step_one_0".equals(tag)) {
          return new SettingsFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feman_verify_step_one is invalid. Received: " + tag);
      }
      // Step three builds SettingsStepsBindingImpl and step two, just below, builds
      // StepsBindingImpl. These are two classes, so the tag decides which one a view gets.
      case  LAYOUT_ACTIVITYFEMANVERIFYSTEPTHREE: {
        if ("layout/activity_feman_verify_step_three_0".equals(tag)) {
          return new SettingsStepsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feman_verify_step_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEMANVERIFYSTEPTWO: {
        if ("layout/activity_feman_verify_step_two_0".equals(tag)) {
          return new StepsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feman_verify_step_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGESTUREEDIT: {
        if ("layout/activity_gesture_edit_0".equals(tag)) {
          return new ActivityGestureEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gesture_edit is invalid. Received: " + tag);
      }
      // The "young" variant of gesture_edit has its own binding class, separate from the one built
      // in the case above.
      case  LAYOUT_ACTIVITYGESTUREEDITYOUNG: {
        if ("layout/activity_gesture_edit_young_0".equals(tag)) {
          return new ActivityGestureEditYoungBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gesture_edit_young is invalid. Received: " + tag);
      }
      // activity_gesture_login builds GestureLockBinding, while activity_gesture_young in the next
      // case builds ActivityGestureLockBinding. The two classes differ only by prefix.
      case  LAYOUT_ACTIVITYGESTURELOGIN: {
        if ("layout/activity_gesture_login_0".equals(tag)) {
          return new GestureLockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gesture_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGESTUREYOUNG: {
        if ("layout/activity_gesture_young_0".equals(tag)) {
          return new ActivityGestureLockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gesture_young is invalid. Received: " + tag);
      }
      // activity_gift_history builds HistoryBinding. item_gift_history (id 106) builds
      // ItemGiftHistoryBindingImpl.
      case  LAYOUT_ACTIVITYGIFTHISTORY: {
        if ("layout/activity_gift_history_0".equals(tag)) {
          return new HistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_history is invalid. Received: " + tag);
      }
      // activity_home (20) uses ActivityHomeBinding, and fragment_home (92) uses HomeBindingImpl.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIKETAB: {
        if ("layout/activity_like_tab_0".equals(tag)) {
          return new ActivityLikeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_like_tab is invalid. Received: " + tag);
      }
      // activity_login_u_verify is bound by LoginBindingImpl.
      case  LAYOUT_ACTIVITYLOGINUVERIFY: {
        if ("layout/activity_login_u_verify_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_u_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANVERIFY: {
        if ("layout/activity_man_verify_0".equals(tag)) {
          return new ActivityManVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_man_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAP: {
        if ("layout/activity_map_0".equals(tag)) {
          return new ActivityMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
      }
      // activity_modify_wx (id 25) builds WxBindBinding.
      case  LAYOUT_ACTIVITYMODIFYWX: {
        if ("layout/activity_modify_wx_0".equals(tag)) {
          return new WxBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_wx is invalid. Received: " + tag);
      }
      // activity_moment_detail builds MomentBindingImpl. The item_moment layout (id 112) has its
      // own ItemMomentBindingImpl.
      case  LAYOUT_ACTIVITYMOMENTDETAIL: {
        if ("layout/activity_moment_detail_0".equals(tag)) {
          return new MomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_moment_detail is invalid. Received: " + tag);
      }
      // activity_my_account maps to AccountBindingImpl, and activity_my_estimate in the next case
      // keeps a name-matching class.
      case  LAYOUT_ACTIVITYMYACCOUNT: {
        if ("layout/activity_my_account_0".equals(tag)) {
          return new AccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYESTIMATE: {
        if ("layout/activity_my_estimate_0".equals(tag)) {
          return new ActivityMyEstimateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERFECTUSERINFO: {
        if ("layout/activity_perfect_userinfo_0".equals(tag)) {
          return new ActivityPerfectUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_perfect_userinfo is invalid. Received: " + tag);
      }
      // activity_personal_info_input is bound by PublishInfoBinding.
      case  LAYOUT_ACTIVITYPERSONALINFOINPUT: {
        if ("layout/activity_personal_info_input_0".equals(tag)) {
          return new PublishInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_info_input is invalid. Received: " + tag);
      }
      // activity_photo_upload builds ActivityPhotoPickerBinding. dialog_image_picker (id 58)
      // builds PhotoPickBinding.
      case  LAYOUT_ACTIVITYPHOTOUPLOAD: {
        if ("layout/activity_photo_upload_0".equals(tag)) {
          return new ActivityPhotoPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_upload is invalid. Received: " + tag);
      }
      // activity_player (id 32) builds VideoDetailBinding.
      case  LAYOUT_ACTIVITYPLAYER: {
        if ("layout/activity_player_0".equals(tag)) {
          return new VideoDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTMOMENT: {
        if ("layout/activity_post_moment_0".equals(tag)) {
          return new ActivityPostMomentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEDIAMOND: {
        if ("layout/activity_recharge_diamond_0".equals(tag)) {
          return new ActivityRechargeDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_diamond is invalid. Received: " + tag);
      }
      // activity_recharge_vip builds RechargeBindingImpl. dialog_diamond_recommend (id 56) builds
      // RechargeBinding without the suffix, so the two are not interchangeable.
      case  LAYOUT_ACTIVITYRECHARGEVIP: {
        if ("layout/activity_recharge_vip_0".equals(tag)) {
          return new RechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTJOB: {
        if ("layout/activity_select_job_0".equals(tag)) {
          return new ActivitySelectJobBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDLOCATION: {
        if ("layout/activity_send_location_0".equals(tag)) {
          return new ActivitySendLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_location is invalid. Received: " + tag);
      }
      // activity_setting builds SettingsBinding. The feman_verify step one and step three layouts
      // use SettingsFormBindingImpl and SettingsStepsBindingImpl.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // activity_sex_select builds GenderBindingImpl.
      case  LAYOUT_ACTIVITYSEXSELECT: {
        if ("layout/activity_sex_select_0".equals(tag)) {
          return new GenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sex_select is invalid. Received: " + tag);
      }
      // activity_splash builds LoadingBindingImpl, while the two splash_new_man layouts that
      // follow use name-matching classes.
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new LoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHNEWMAN: {
        if ("layout/activity_splash_new_man_0".equals(tag)) {
          return new ActivitySplashNewManBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_new_man is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHNEWMANRESULT: {
        if ("layout/activity_splash_new_man_result_0".equals(tag)) {
          return new ActivitySplashNewManResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_new_man_result is invalid. Received: " + tag);
      }
      // activity_user_home builds UserDetailBinding.
      case  LAYOUT_ACTIVITYUSERHOME: {
        if ("layout/activity_user_home_0".equals(tag)) {
          return new UserDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_home is invalid. Received: " + tag);
      }
      // activity_verify_center (id 44) builds FragmentEditProfileBinding, although the layout is
      // an activity layout by name.
      case  LAYOUT_ACTIVITYVERIFYCENTER: {
        if ("layout/activity_verify_center_0".equals(tag)) {
          return new FragmentEditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_center is invalid. Received: " + tag);
      }
      // activity_visit_history builds IndicatorBinding.
      case  LAYOUT_ACTIVITYVISITHISTORY: {
        if ("layout/activity_visit_history_0".equals(tag)) {
          return new IndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_visit_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      // activity_young_page (47) is the last activity layout; the three commend_layout cases below
      // finish this block.
      case  LAYOUT_ACTIVITYYOUNGPAGE: {
        if ("layout/activity_young_page_0".equals(tag)) {
          return new ActivityYoungPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_young_page is invalid. Received: " + tag);
      }
      // commend_layout_first builds CommentItemBindingImpl, while commend_layout_more and
      // commend_layout_reply below use classes named after their layouts.
      case  LAYOUT_COMMENDLAYOUTFIRST: {
        if ("layout/commend_layout_first_0".equals(tag)) {
          return new CommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commend_layout_first is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENDLAYOUTMORE: {
        if ("layout/commend_layout_more_0".equals(tag)) {
          return new CommendLayoutMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commend_layout_more is invalid. Received: " + tag);
      }
      // Id 50, the final case reachable from this helper.
      case  LAYOUT_COMMENDLAYOUTREPLY: {
        if ("layout/commend_layout_reply_0".equals(tag)) {
          return new CommendLayoutReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commend_layout_reply is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 1 to 50. getDataBinder sends only ids from that range
    // here, so with the current tables this return is not taken.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, the comment, conversation header, custom input, dialog,
   * fragment and header layouts plus item_action and item_banner. It uses the same tag-check
   * pattern as the first helper.
   */
  private ViewDataBinding bindingForIds51To100(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first case of this block. comment_edittext_bottom_popup builds
      // CommentEdittextBottomPopupBindingImpl, while dialog_moment_comment (id 61) builds CommentInputBinding. The
      // names differ only by the suffix.
      case  LAYOUT_COMMENTEDITTEXTBOTTOMPOPUP: {
        if ("layout/comment_edittext_bottom_popup_0".equals(tag)) {
          return new CommentEdittextBottomPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_edittext_bottom_popup is invalid. Received: " + tag);
      }
      // conversation_header builds MessageItemBindingImpl2, and item_message_gift (id 110) builds
      // MessageItemBindingImpl. The trailing "2" is the only difference between the class names.
      case  LAYOUT_CONVERSATIONHEADER: {
        if ("layout/conversation_header_0".equals(tag)) {
          return new MessageItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_header is invalid. Received: " + tag);
      }
      // custom_input is bound by InputDialogBindingImpl.
      case  LAYOUT_CUSTOMINPUT: {
        if ("layout/custom_input_0".equals(tag)) {
          return new InputDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHARMGIRLVERIFY: {
        if ("layout/dialog_charm_girl_verify_0".equals(tag)) {
          return new DialogCharmGirlVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charm_girl_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOPYWECHAT: {
        if ("layout/dialog_copy_wechat_0".equals(tag)) {
          return new DialogCopyWechatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_copy_wechat is invalid. Received: " + tag);
      }
      // The binding for dialog_diamond_recommend is RechargeBinding, distinct from
      // RechargeBindingImpl used by activity_recharge_vip.
      case  LAYOUT_DIALOGDIAMONDRECOMMEND: {
        if ("layout/dialog_diamond_recommend_0".equals(tag)) {
          return new RechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_diamond_recommend is invalid. Received: " + tag);
      }
      // dialog_gift_alert builds DialogSaveDiamondBinding.
      case  LAYOUT_DIALOGGIFTALERT: {
        if ("layout/dialog_gift_alert_0".equals(tag)) {
          return new DialogSaveDiamondBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_alert is invalid. Received: " + tag);
      }
      // dialog_image_picker (id 58) builds PhotoPickBinding.
      case  LAYOUT_DIALOGIMAGEPICKER: {
        if ("layout/dialog_image_picker_0".equals(tag)) {
          return new PhotoPickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_image_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVISIBILITYTIP: {
        if ("layout/dialog_invisibility_tip_0".equals(tag)) {
          return new DialogInvisibilityTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invisibility_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGITEMRECHARGEDIAMOND: {
        if ("layout/dialog_item_recharge_diamond_0".equals(tag)) {
          return new DialogItemRechargeDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_item_recharge_diamond is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOMENTCOMMENT: {
        if ("layout/dialog_moment_comment_0".equals(tag)) {
          return new CommentInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_moment_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOMENTMENU: {
        if ("layout/dialog_moment_menu_0".equals(tag)) {
          return new DialogMomentMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_moment_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMYESTIMATE: {
        if ("layout/dialog_my_estimate_0".equals(tag)) {
          return new DialogMyEstimateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_estimate is invalid. Received: " + tag);
      }
      // dialog_not_cert_alert builds CloseTipBinding.
      case  LAYOUT_DIALOGNOTCERTALERT: {
        if ("layout/dialog_not_cert_alert_0".equals(tag)) {
          return new CloseTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_not_cert_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOPENNOTIFICATION: {
        if ("layout/dialog_open_notification_0".equals(tag)) {
          return new DialogOpenNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_open_notification is invalid. Received: " + tag);
      }
      // dialog_open_permission builds NotificationBindingImpl, while dialog_open_notification in
      // the case above builds DialogOpenNotificationBinding.
      case  LAYOUT_DIALOGOPENPERMISSION: {
        if ("layout/dialog_open_permission_0".equals(tag)) {
          return new NotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_open_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREALVERIFY: {
        if ("layout/dialog_real_verify_0".equals(tag)) {
          return new DialogRealVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAVEQR: {
        if ("layout/dialog_save_qr_0".equals(tag)) {
          return new DialogSaveQrBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAYHI: {
        if ("layout/dialog_say_hi_0".equals(tag)) {
          return new SayHiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_say_hi is invalid. Received: " + tag);
      }
      // dialog_select_music builds ActivityMusicListBinding, whose class name starts with
      // "Activity" although the layout is a dialog.
      case  LAYOUT_DIALOGSELECTMUSIC: {
        if ("layout/dialog_select_music_0".equals(tag)) {
          return new ActivityMusicListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_music is invalid. Received: " + tag);
      }
      // dialog_sign_in builds SignInBinding. item_sign_in (id 128) uses VipBonusBindingImpl
      // instead.
      case  LAYOUT_DIALOGSIGNIN: {
        if ("layout/dialog_sign_in_0".equals(tag)) {
          return new SignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNINSUCCESS: {
        if ("layout/dialog_sign_in_success_0".equals(tag)) {
          return new DialogSignInSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_in_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIPCENTER: {
        if ("layout/dialog_tip_center_0".equals(tag)) {
          return new DialogTipCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_center is invalid. Received: " + tag);
      }
      // dialog_tip_unlock builds ImageTextButtonBinding.
      case  LAYOUT_DIALOGTIPUNLOCK: {
        if ("layout/dialog_tip_unlock_0".equals(tag)) {
          return new ImageTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_unlock is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIPUSER: {
        if ("layout/dialog_tip_user_0".equals(tag)) {
          return new DialogTipUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_user is invalid. Received: " + tag);
      }
      // dialog_unlock_chat builds VipDialogBinding, while dialog_unlock_chat_alert in the next
      // case uses a name-matching class.
      case  LAYOUT_DIALOGUNLOCKCHAT: {
        if ("layout/dialog_unlock_chat_0".equals(tag)) {
          return new VipDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKCHATALERT: {
        if ("layout/dialog_unlock_chat_alert_0".equals(tag)) {
          return new DialogUnlockChatAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_chat_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKWECHAT: {
        if ("layout/dialog_unlock_wechat_0".equals(tag)) {
          return new DialogUnlockWechatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_wechat is invalid. Received: " + tag);
      }
      // dialog_user_estimate (id 79) builds ReportBindingImpl.
      case  LAYOUT_DIALOGUSERESTIMATE: {
        if ("layout/dialog_user_estimate_0".equals(tag)) {
          return new ReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERMENU: {
        if ("layout/dialog_user_menu_0".equals(tag)) {
          return new DialogUserMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_menu is invalid. Received: " + tag);
      }
      // dialog_vip_coupon builds CouponPopupBinding.
      case  LAYOUT_DIALOGVIPCOUPON: {
        if ("layout/dialog_vip_coupon_0".equals(tag)) {
          return new CouponPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_coupon is invalid. Received: " + tag);
      }
      // dialog_vip_expire builds PromoBinding.
      case  LAYOUT_DIALOGVIPEXPIRE: {
        if ("layout/dialog_vip_expire_0".equals(tag)) {
          return new PromoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_expire is invalid. Received: " + tag);
      }
      // dialog_vip_recommend builds DialogVipBinding. The class named VipRecommendDialogBinding
      // belongs to item_recharge_banner (id 122).
      case  LAYOUT_DIALOGVIPRECOMMEND: {
        if ("layout/dialog_vip_recommend_0".equals(tag)) {
          return new DialogVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVOICERECORD: {
        if ("layout/dialog_voice_record_0".equals(tag)) {
          return new VoiceRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_record is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWORDLIST: {
        if ("layout/dialog_word_list_0".equals(tag)) {
          return new DialogWordListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_word_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWORDMENU: {
        if ("layout/dialog_word_menu_0".equals(tag)) {
          return new DialogWordMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_word_menu is invalid. Received: " + tag);
      }
      // dialog_young, the last dialog layout at id 87, builds GoYoungBinding.
      case  LAYOUT_DIALOGYOUNG: {
        if ("layout/dialog_young_0".equals(tag)) {
          return new GoYoungBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_young is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALBUMPREVIEW: {
        if ("layout/fragment_album_preview_0".equals(tag)) {
          return new FragmentAlbumPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview is invalid. Received: " + tag);
      }
      // fragment_album_preview_normal builds VideoItemBindingImpl, not the
      // FragmentAlbumPreviewBinding used in the case above.
      case  LAYOUT_FRAGMENTALBUMPREVIEWNORMAL: {
        if ("layout/fragment_album_preview_normal_0".equals(tag)) {
          return new VideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview_normal is invalid. Received: " + tag);
      }
      // fragment_conversation_list builds EmptyLayoutBinding.
      case  LAYOUT_FRAGMENTCONVERSATIONLIST: {
        if ("layout/fragment_conversation_list_0".equals(tag)) {
          return new EmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFT: {
        if ("layout/fragment_gift_0".equals(tag)) {
          return new FragmentGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift is invalid. Received: " + tag);
      }
      // fragment_home builds HomeBindingImpl, a different class from ActivityHomeBinding for
      // activity_home (id 20).
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINPUTPANEL: {
        if ("layout/fragment_input_panel_0".equals(tag)) {
          return new FragmentInputPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_panel is invalid. Received: " + tag);
      }
      // fragment_message builds MessageTabsBinding, and fragment_monent below builds
      // PostTabsBinding.
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new MessageTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONENT: {
        if ("layout/fragment_monent_0".equals(tag)) {
          return new PostTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monent is invalid. Received: " + tag);
      }
      // fragment_personal builds MineProfileBinding.
      case  LAYOUT_FRAGMENTPERSONAL: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new MineProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCENTER: {
        if ("layout/fragment_user_center_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERCONVERSATIONUSERINFO: {
        if ("layout/header_conversation_userinfo_0".equals(tag)) {
          return new HeaderConversationUserinfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_conversation_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTION: {
        if ("layout/item_action_0".equals(tag)) {
          return new ItemActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_action is invalid. Received: " + tag);
      }
      // Id 100, the last case this helper can receive from getDataBinder.
      case  LAYOUT_ITEMBANNER: {
        if ("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 51 to 100, which getDataBinder's dispatch does not
    // produce.
    return null;
  }

  /**
   * Handles internal ids 101 to 141: the remaining item layouts, the layout_ group, the view_
   * group and vip_recommend_dialog. This range holds 41 ids rather than 50, so it has room for
   * nine more before a fourth helper would be needed.
   */
  private ViewDataBinding bindingForIds101To141(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Id 101, the first case of the third block.
      case  LAYOUT_ITEMBEAUTIFULUPLOADADD: {
        if ("layout/item_beautiful_upload_add_0".equals(tag)) {
          return new ItemBeautifulUploadAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_beautiful_upload_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLACK: {
        if ("layout/item_black_0".equals(tag)) {
          return new ItemBlackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_black is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new ItemConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMESTIMATE: {
        if ("layout/item_estimate_0".equals(tag)) {
          return new ItemEstimateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFT: {
        if ("layout/item_gift_0".equals(tag)) {
          return new ItemGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTHISTORY: {
        if ("layout/item_gift_history_0".equals(tag)) {
          return new ItemGiftHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_history is invalid. Received: " + tag);
      }
      // item_location_result builds CheckItemBinding.
      case  LAYOUT_ITEMLOCATIONRESULT: {
        if ("layout/item_location_result_0".equals(tag)) {
          return new CheckItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_location_result is invalid. Received: " + tag);
      }
      // item_me_visit builds VisitorItemBinding. item_visit_me (id 131) builds ItemVisitMeBinding,
      // so the two visit layouts never share a binding.
      case  LAYOUT_ITEMMEVISIT: {
        if ("layout/item_me_visit_0".equals(tag)) {
          return new VisitorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_visit is invalid. Received: " + tag);
      }
      // item_message builds ChatMessageItemBinding. item_message_gift in the next case builds
      // MessageItemBindingImpl.
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ChatMessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEGIFT: {
        if ("layout/item_message_gift_0".equals(tag)) {
          return new MessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETIP: {
        if ("layout/item_message_tip_0".equals(tag)) {
          return new ItemMessageTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENT: {
        if ("layout/item_moment_0".equals(tag)) {
          return new ItemMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTALBUM: {
        if ("layout/item_moment_album_0".equals(tag)) {
          return new ItemMomentAlbumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTIMAGE: {
        if ("layout/item_moment_image_0".equals(tag)) {
          return new ItemMomentImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_image is invalid. Received: " + tag);
      }
      // item_moment_image_preview (id 115) builds AlbumItemBindingImpl.
      case  LAYOUT_ITEMMOMENTIMAGEPREVIEW: {
        if ("layout/item_moment_image_preview_0".equals(tag)) {
          return new AlbumItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_image_preview is invalid. Received: " + tag);
      }
      // item_moment_like_list builds ItemMomentLikeListBindingImpl. activity_feman_verify_step_one (id 12)
      // builds SettingsFormBindingImpl, and layout_user_info (id 137) builds LayoutUserInfoBinding. These
      // are three separate classes for three layouts.
      case  LAYOUT_ITEMMOMENTLIKELIST: {
        if ("layout/item_moment_like_list_0".equals(tag)) {
          return new ItemMomentLikeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_like_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTTEXT: {
        if ("layout/item_moment_text_0".equals(tag)) {
          return new ItemMomentTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTVIDEO: {
        if ("layout/item_moment_video_0".equals(tag)) {
          return new ItemMomentVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMUSIC: {
        if ("layout/item_music_0".equals(tag)) {
          return new ItemMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_music is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYLIKE: {
        if ("layout/item_my_like_0".equals(tag)) {
          return new ItemMyLikeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_like is invalid. Received: " + tag);
      }
      // item_paizi builds ItemPaiziBindingImpl, while fragment_user_center (id 97) builds
      // UserProfileBindingImpl.
      case  LAYOUT_ITEMPAIZI: {
        if ("layout/item_paizi_0".equals(tag)) {
          return new ItemPaiziBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_paizi is invalid. Received: " + tag);
      }
      // item_recharge_banner builds VipRecommendDialogBinding.
      case  LAYOUT_ITEMRECHARGEBANNER: {
        if ("layout/item_recharge_banner_0".equals(tag)) {
          return new VipRecommendDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_banner is invalid. Received: " + tag);
      }
      // item_recharge_diamond builds RechargeItemBindingImpl. dialog_item_recharge_diamond (id 60)
      // builds DialogItemRechargeDiamondBindingImpl.
      case  LAYOUT_ITEMRECHARGEDIAMOND: {
        if ("layout/item_recharge_diamond_0".equals(tag)) {
          return new RechargeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_diamond is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEVIP: {
        if ("layout/item_recharge_vip_0".equals(tag)) {
          return new ItemRechargeVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_vip is invalid. Received: " + tag);
      }
      // item_rule builds RuleAgreementBindingImpl.
      case  LAYOUT_ITEMRULE: {
        if ("layout/item_rule_0".equals(tag)) {
          return new RuleAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rule is invalid. Received: " + tag);
      }
      // item_say_hi builds SayHiItemBinding. dialog_say_hi (id 69) builds SayHiBinding, and
      // item_say_hi_list below builds ItemSayHiListBindingImpl, giving three classes for three
      // layouts.
      case  LAYOUT_ITEMSAYHI: {
        if ("layout/item_say_hi_0".equals(tag)) {
          return new SayHiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHILIST: {
        if ("layout/item_say_hi_list_0".equals(tag)) {
          return new ItemSayHiListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi_list is invalid. Received: " + tag);
      }
      // item_sign_in (id 128) builds VipBonusBindingImpl.
      case  LAYOUT_ITEMSIGNIN: {
        if ("layout/item_sign_in_0".equals(tag)) {
          return new VipBonusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSER: {
        if ("layout/item_user_0".equals(tag)) {
          return new ItemUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
      }
      // item_user_album_view builds AlbumGridItemBindingImpl, while item_moment_image_preview (id
      // 115) builds AlbumItemBindingImpl.
      case  LAYOUT_ITEMUSERALBUMVIEW: {
        if ("layout/item_user_album_view_0".equals(tag)) {
          return new AlbumGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_album_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVISITME: {
        if ("layout/item_visit_me_0".equals(tag)) {
          return new ItemVisitMeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_visit_me is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORDLIST: {
        if ("layout/item_word_list_0".equals(tag)) {
          return new ItemWordListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_word_list is invalid. Received: " + tag);
      }
      // layout_home_navigator builds NavigationBarBinding.
      case  LAYOUT_LAYOUTHOMENAVIGATOR: {
        if ("layout/layout_home_navigator_0".equals(tag)) {
          return new NavigationBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_navigator is invalid. Received: " + tag);
      }
      // layout_hot_city builds CityPickerBinding.
      case  LAYOUT_LAYOUTHOTCITY: {
        if ("layout/layout_hot_city_0".equals(tag)) {
          return new CityPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hot_city is invalid. Received: " + tag);
      }
      // layout_moment_list_header builds BannerLayoutBinding, not the ItemBannerBindingImpl used
      // by item_banner (id 100).
      case  LAYOUT_LAYOUTMOMENTLISTHEADER: {
        if ("layout/layout_moment_list_header_0".equals(tag)) {
          return new BannerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_moment_list_header is invalid. Received: " + tag);
      }
      // layout_unlock_wechat builds VipUnlockBindingImpl, and dialog_unlock_wechat (id 78) builds
      // DialogUnlockWechatBinding.
      case  LAYOUT_LAYOUTUNLOCKWECHAT: {
        if ("layout/layout_unlock_wechat_0".equals(tag)) {
          return new VipUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_unlock_wechat is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSERINFO: {
        if ("layout/layout_user_info_0".equals(tag)) {
          return new LayoutUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_info is invalid. Received: " + tag);
      }
      // view_combo_gift builds GiftComboBindingImpl.
      case  LAYOUT_VIEWCOMBOGIFT: {
        if ("layout/view_combo_gift_0".equals(tag)) {
          return new GiftComboBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_combo_gift is invalid. Received: " + tag);
      }
      // view_controller builds FeedItemBinding.
      case  LAYOUT_VIEWCONTROLLER: {
        if ("layout/view_controller_0".equals(tag)) {
          return new FeedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYVIEW: {
        if ("layout/view_playview_0".equals(tag)) {
          return new ViewPlayviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_playview is invalid. Received: " + tag);
      }
      // vip_recommend_dialog (id 141) builds ActionSheetBindingImpl, a class unrelated to
      // VipRecommendDialogBinding, which item_recharge_banner uses.
      case  LAYOUT_VIPRECOMMENDDIALOG: {
        if ("layout/vip_recommend_dialog_0".equals(tag)) {
          return new ActionSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_recommend_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 101 to 141. With the current constants, getDataBinder
    // never passes such an id here.
    return null;
  }

  /**
   * Looks up the name stored for a binding-variable id. SparseArray.get gives null for an id not
   * put into InnerBrLookup, so an unknown id returns null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup and fills its nineteen entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder class: its table is built on first access through convertBrIdToString, not when
   * DataBinderMapperImpl itself is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 19 equals the number of entries put in the static block below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(19);

    static {
      // Each entry maps a BR constant to the same text as its field name. A variable added to BR
      // without an entry here makes convertBrIdToString return null for it.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.actorUser, "actorUser");
      sKeys.put(BR.agreed, "agreed");
      sKeys.put(BR.album, "album");
      sKeys.put(BR.avgScore, "avgScore");
      sKeys.put(BR.banner, "banner");
      sKeys.put(BR.canClick, "canClick");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.conversation, "conversation");
      sKeys.put(BR.followed, "followed");
      sKeys.put(BR.gender, "gender");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.moment, "moment");
      sKeys.put(BR.recharge, "recharge");
      sKeys.put(BR.sayHiUser, "sayHiUser");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.user, "user");
      // Last of the nineteen entries.
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Nested holder for the tag-to-layout table used only by getLayoutId. Being a separate class, it
   * is initialized on the first getLayoutId call with a non-null tag.
   */
  private static class LayoutTagLookup {
    /**
     * A HashMap created with capacity 141 rounds its table up to 256 buckets. At the default 0.75
     * load factor, it resizes only past 192 entries, so the 141 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(141);

    static {
      // Keys are the same strings the switch helpers compare against. A tag changed here but not
      // in its case, or the reverse, would make getLayoutId and getDataBinder disagree about which
      // layout a view belongs to.
      tagLayoutIds.put("layout/activity_about_0", R.layout.activity_about);
      tagLayoutIds.put("layout/activity_album_preview_0", R.layout.activity_album_preview);
      tagLayoutIds.put("layout/activity_captcha_0", R.layout.activity_captcha);
      tagLayoutIds.put("layout/activity_circle_secret_0", R.layout.activity_circle_secret);
      tagLayoutIds.put("layout/activity_city_0", R.layout.activity_city);
      tagLayoutIds.put("layout/activity_conversation_0", R.layout.activity_conversation);
      tagLayoutIds.put("layout/activity_debug_0", R.layout.activity_debug);
      tagLayoutIds.put("layout/activity_estimate_user_0", R.layout.activity_estimate_user);
      tagLayoutIds.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      // The step3 and step_three keys are distinct strings, so each resolves to its own layout id.
      tagLayoutIds.put("layout/activity_feman_verify_step3_0", R.layout.activity_feman_verify_step3);
      tagLayoutIds.put("layout/activity_feman_verify_step_four_0", R.layout.activity_feman_verify_step_four);
      tagLayoutIds.put("layout/activity_feman_verify_step_one_0", R.layout.activity_feman_verify_step_one);
      tagLayoutIds.put("layout/activity_feman_verify_step_three_0", R.layout.activity_feman_verify_step_three);
      tagLayoutIds.put("layout/activity_feman_verify_step_two_0", R.layout.activity_feman_verify_step_two);
      tagLayoutIds.put("layout/activity_gesture_edit_0", R.layout.activity_gesture_edit);
      tagLayoutIds.put("layout/activity_gesture_edit_young_0", R.layout.activity_gesture_edit_young);
      tagLayoutIds.put("layout/activity_gesture_login_0", R.layout.activity_gesture_login);
      tagLayoutIds.put("layout/activity_gesture_young_0", R.layout.activity_gesture_young);
      tagLayoutIds.put("layout/activity_gift_history_0", R.layout.activity_gift_history);
      tagLayoutIds.put("layout/activity_home_0", R.layout.activity_home);
      tagLayoutIds.put("layout/activity_like_tab_0", R.layout.activity_like_tab);
      tagLayoutIds.put("layout/activity_login_u_verify_0", R.layout.activity_login_u_verify);
      tagLayoutIds.put("layout/activity_man_verify_0", R.layout.activity_man_verify);
      tagLayoutIds.put("layout/activity_map_0", R.layout.activity_map);
      tagLayoutIds.put("layout/activity_modify_wx_0", R.layout.activity_modify_wx);
      tagLayoutIds.put("layout/activity_moment_detail_0", R.layout.activity_moment_detail);
      tagLayoutIds.put("layout/activity_my_account_0", R.layout.activity_my_account);
      tagLayoutIds.put("layout/activity_my_estimate_0", R.layout.activity_my_estimate);
      tagLayoutIds.put("layout/activity_perfect_userinfo_0", R.layout.activity_perfect_userinfo);
      tagLayoutIds.put("layout/activity_personal_info_input_0", R.layout.activity_personal_info_input);
      tagLayoutIds.put("layout/activity_photo_upload_0", R.layout.activity_photo_upload);
      tagLayoutIds.put("layout/activity_player_0", R.layout.activity_player);
      tagLayoutIds.put("layout/activity_post_moment_0", R.layout.activity_post_moment);
      tagLayoutIds.put("layout/activity_recharge_diamond_0", R.layout.activity_recharge_diamond);
      tagLayoutIds.put("layout/activity_recharge_vip_0", R.layout.activity_recharge_vip);
      tagLayoutIds.put("layout/activity_select_job_0", R.layout.activity_select_job);
      tagLayoutIds.put("layout/activity_send_location_0", R.layout.activity_send_location);
      tagLayoutIds.put("layout/activity_setting_0", R.layout.activity_setting);
      tagLayoutIds.put("layout/activity_sex_select_0", R.layout.activity_sex_select);
      tagLayoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
      tagLayoutIds.put("layout/activity_splash_new_man_0", R.layout.activity_splash_new_man);
      tagLayoutIds.put("layout/activity_splash_new_man_result_0", R.layout.activity_splash_new_man_result);
      tagLayoutIds.put("layout/activity_user_home_0", R.layout.activity_user_home);
      tagLayoutIds.put("layout/activity_verify_center_0", R.layout.activity_verify_center);
      tagLayoutIds.put("layout/activity_visit_history_0", R.layout.activity_visit_history);
      tagLayoutIds.put("layout/activity_web_0", R.layout.activity_web);
      tagLayoutIds.put("layout/activity_young_page_0", R.layout.activity_young_page);
      tagLayoutIds.put("layout/commend_layout_first_0", R.layout.commend_layout_first);
      tagLayoutIds.put("layout/commend_layout_more_0", R.layout.commend_layout_more);
      tagLayoutIds.put("layout/commend_layout_reply_0", R.layout.commend_layout_reply);
      // First key of the second internal block. This table is unaffected by the block split and
      // keeps one flat map.
      tagLayoutIds.put("layout/comment_edittext_bottom_popup_0", R.layout.comment_edittext_bottom_popup);
      tagLayoutIds.put("layout/conversation_header_0", R.layout.conversation_header);
      tagLayoutIds.put("layout/custom_input_0", R.layout.custom_input);
      tagLayoutIds.put("layout/dialog_charm_girl_verify_0", R.layout.dialog_charm_girl_verify);
      tagLayoutIds.put("layout/dialog_copy_wechat_0", R.layout.dialog_copy_wechat);
      tagLayoutIds.put("layout/dialog_diamond_recommend_0", R.layout.dialog_diamond_recommend);
      tagLayoutIds.put("layout/dialog_gift_alert_0", R.layout.dialog_gift_alert);
      tagLayoutIds.put("layout/dialog_image_picker_0", R.layout.dialog_image_picker);
      tagLayoutIds.put("layout/dialog_invisibility_tip_0", R.layout.dialog_invisibility_tip);
      tagLayoutIds.put("layout/dialog_item_recharge_diamond_0", R.layout.dialog_item_recharge_diamond);
      tagLayoutIds.put("layout/dialog_moment_comment_0", R.layout.dialog_moment_comment);
      tagLayoutIds.put("layout/dialog_moment_menu_0", R.layout.dialog_moment_menu);
      tagLayoutIds.put("layout/dialog_my_estimate_0", R.layout.dialog_my_estimate);
      tagLayoutIds.put("layout/dialog_not_cert_alert_0", R.layout.dialog_not_cert_alert);
      tagLayoutIds.put("layout/dialog_open_notification_0", R.layout.dialog_open_notification);
      tagLayoutIds.put("layout/dialog_open_permission_0", R.layout.dialog_open_permission);
      tagLayoutIds.put("layout/dialog_real_verify_0", R.layout.dialog_real_verify);
      tagLayoutIds.put("layout/dialog_save_qr_0", R.layout.dialog_save_qr);
      tagLayoutIds.put("layout/dialog_say_hi_0", R.layout.dialog_say_hi);
      tagLayoutIds.put("layout/dialog_select_music_0", R.layout.dialog_select_music);
      tagLayoutIds.put("layout/dialog_sign_in_0", R.layout.dialog_sign_in);
      tagLayoutIds.put("layout/dialog_sign_in_success_0", R.layout.dialog_sign_in_success);
      tagLayoutIds.put("layout/dialog_tip_center_0", R.layout.dialog_tip_center);
      tagLayoutIds.put("layout/dialog_tip_unlock_0", R.layout.dialog_tip_unlock);
      tagLayoutIds.put("layout/dialog_tip_user_0", R.layout.dialog_tip_user);
      tagLayoutIds.put("layout/dialog_unlock_chat_0", R.layout.dialog_unlock_chat);
      tagLayoutIds.put("layout/dialog_unlock_chat_alert_0", R.layout.dialog_unlock_chat_alert);
      tagLayoutIds.put("layout/dialog_unlock_wechat_0", R.layout.dialog_unlock_wechat);
      tagLayoutIds.put("layout/dialog_user_estimate_0", R.layout.dialog_user_estimate);
      tagLayoutIds.put("layout/dialog_user_menu_0", R.layout.dialog_user_menu);
      tagLayoutIds.put("layout/dialog_vip_coupon_0", R.layout.dialog_vip_coupon);
      tagLayoutIds.put("layout/dialog_vip_expire_0", R.layout.dialog_vip_expire);
      tagLayoutIds.put("layout/dialog_vip_recommend_0", R.layout.dialog_vip_recommend);
      tagLayoutIds.put("layout/dialog_voice_record_0", R.layout.dialog_voice_record);
      tagLayoutIds.put("layout/dialog_word_list_0", R.layout.dialog_word_list);
      tagLayoutIds.put("layout/dialog_word_menu_0", R.layout.dialog_word_menu);
      tagLayoutIds.put("layout/dialog_young_0", R.layout.dialog_young);
      tagLayoutIds.put("layout/fragment_album_preview_0", R.layout.fragment_album_preview);
      tagLayoutIds.put("layout/fragment_album_preview_normal_0", R.layout.fragment_album_preview_normal);
      tagLayoutIds.put("layout/fragment_conversation_list_0", R.layout.fragment_conversation_list);
      tagLayoutIds.put("layout/fragment_gift_0", R.layout.fragment_gift);
      tagLayoutIds.put("layout/fragment_home_0", R.layout.fragment_home);
      tagLayoutIds.put("layout/fragment_input_panel_0", R.layout.fragment_input_panel);
      tagLayoutIds.put("layout/fragment_message_0", R.layout.fragment_message);
      tagLayoutIds.put("layout/fragment_monent_0", R.layout.fragment_monent);
      tagLayoutIds.put("layout/fragment_personal_0", R.layout.fragment_personal);
      tagLayoutIds.put("layout/fragment_user_center_0", R.layout.fragment_user_center);
      tagLayoutIds.put("layout/header_conversation_userinfo_0", R.layout.header_conversation_userinfo);
      tagLayoutIds.put("layout/item_action_0", R.layout.item_action);
      tagLayoutIds.put("layout/item_banner_0", R.layout.item_banner);
      tagLayoutIds.put("layout/item_beautiful_upload_add_0", R.layout.item_beautiful_upload_add);
      tagLayoutIds.put("layout/item_black_0", R.layout.item_black);
      tagLayoutIds.put("layout/item_conversation_0", R.layout.item_conversation);
      tagLayoutIds.put("layout/item_estimate_0", R.layout.item_estimate);
      tagLayoutIds.put("layout/item_gift_0", R.layout.item_gift);
      tagLayoutIds.put("layout/item_gift_history_0", R.layout.item_gift_history);
      tagLayoutIds.put("layout/item_location_result_0", R.layout.item_location_result);
      tagLayoutIds.put("layout/item_me_visit_0", R.layout.item_me_visit);
      tagLayoutIds.put("layout/item_message_0", R.layout.item_message);
      tagLayoutIds.put("layout/item_message_gift_0", R.layout.item_message_gift);
      tagLayoutIds.put("layout/item_message_tip_0", R.layout.item_message_tip);
      tagLayoutIds.put("layout/item_moment_0", R.layout.item_moment);
      tagLayoutIds.put("layout/item_moment_album_0", R.layout.item_moment_album);
      tagLayoutIds.put("layout/item_moment_image_0", R.layout.item_moment_image);
      tagLayoutIds.put("layout/item_moment_image_preview_0", R.layout.item_moment_image_preview);
      tagLayoutIds.put("layout/item_moment_like_list_0", R.layout.item_moment_like_list);
      tagLayoutIds.put("layout/item_moment_text_0", R.layout.item_moment_text);
      tagLayoutIds.put("layout/item_moment_video_0", R.layout.item_moment_video);
      tagLayoutIds.put("layout/item_music_0", R.layout.item_music);
      tagLayoutIds.put("layout/item_my_like_0", R.layout.item_my_like);
      tagLayoutIds.put("layout/item_paizi_0", R.layout.item_paizi);
      tagLayoutIds.put("layout/item_recharge_banner_0", R.layout.item_recharge_banner);
      tagLayoutIds.put("layout/item_recharge_diamond_0", R.layout.item_recharge_diamond);
      tagLayoutIds.put("layout/item_recharge_vip_0", R.layout.item_recharge_vip);
      tagLayoutIds.put("layout/item_rule_0", R.layout.item_rule);
      tagLayoutIds.put("layout/item_say_hi_0", R.layout.item_say_hi);
      tagLayoutIds.put("layout/item_say_hi_list_0", R.layout.item_say_hi_list);
      tagLayoutIds.put("layout/item_sign_in_0", R.layout.item_sign_in);
      tagLayoutIds.put("layout/item_user_0", R.layout.item_user);
      tagLayoutIds.put("layout/item_user_album_view_0", R.layout.item_user_album_view);
      tagLayoutIds.put("layout/item_visit_me_0", R.layout.item_visit_me);
      tagLayoutIds.put("layout/item_word_list_0", R.layout.item_word_list);
      tagLayoutIds.put("layout/layout_home_navigator_0", R.layout.layout_home_navigator);
      tagLayoutIds.put("layout/layout_hot_city_0", R.layout.layout_hot_city);
      tagLayoutIds.put("layout/layout_moment_list_header_0", R.layout.layout_moment_list_header);
      tagLayoutIds.put("layout/layout_unlock_wechat_0", R.layout.layout_unlock_wechat);
      tagLayoutIds.put("layout/layout_user_info_0", R.layout.layout_user_info);
      tagLayoutIds.put("layout/view_combo_gift_0", R.layout.view_combo_gift);
      tagLayoutIds.put("layout/view_controller_0", R.layout.view_controller);
      tagLayoutIds.put("layout/view_playview_0", R.layout.view_playview);
      // Final entry. With it the map holds one key per internal constant, the same 141 layouts as
      // layoutIdMap.
      tagLayoutIds.put("layout/vip_recommend_dialog_0", R.layout.vip_recommend_dialog);
    }
  }
}

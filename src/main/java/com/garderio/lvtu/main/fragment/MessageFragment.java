/*
 * Shows the chat SDK's recent-conversation list inside the message tab and decides what happens
 * when a conversation is tapped. initView embeds a RecentContactsFragment and gives it a callback
 * that supplies summary text for custom attachments and tip messages, forwards unread counts and
 * routes taps. A tap on a service-application conversation leads, through a server lookup or
 * directly, to a prompt that accepts or refuses the request through isPassDemand, or offers to
 * delete a refused one. Other peer-to-peer taps open a chat. mActivity is set in onActivityCreated
 * before initView, and every callback relies on it.
 */
package com.garderio.lvtu.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.NeedListBean;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.main.reminder.ReminderManager;
import com.garderio.lvtu.me.NewHomePageActivity;
import com.garderio.lvtu.me.SearchUserActivity;
import com.garderio.lvtu.nim.attachment.CreateOrderAttachment;
import com.garderio.lvtu.nim.attachment.CustomizedServiceAttachment;
import com.garderio.lvtu.nim.attachment.ServiceApplictionAttachment;
import com.garderio.lvtu.nim.attachment.ShareScenicSpotAttachment;
import com.garderio.lvtu.nim.attachment.ShareTripAttachment;
import com.garderio.lvtu.nim.attachment.SubAccountApplicationAttachment;
import com.garderio.lvtu.nim.attachment.SubAccountApplicationTipAttachment;
import com.garderio.lvtu.nim.attachment.SystemNotifyAttachment;
import com.garderio.lvtu.nim.attachment.TipAttachment;
import com.garderio.lvtu.nim.attachment.TripServiceAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.nim.p2pchat.ContactsListActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.DialogUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;
import com.garderio.lvtu.utils.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment {
  /**
   * Set in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;
  /**
   * The embedded recent-contacts list, replaced by the instance addFragment returns; that instance
   * gets the callback and is later asked to delete items.
   */
  private RecentContactsFragment mFragment;
  /**
   * Host activity, null until onActivityCreated; all dialogs, requests and navigation below use
   * it.
   */
  private Activity mActivity;

  /**
   * Stores param2 in the arguments bundle under the key named by param1.
   */
  public static MessageFragment newInstance(String param1, String param2) {
    MessageFragment fragment = new MessageFragment();
    Bundle args = new Bundle();
    args.putString(param1, param2);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Asks the server for the need behind a service application and picks the next step from its
   * apply state: 1 reopens the accept/refuse prompt, 2 opens the chat and 3 offers to delete the
   * conversation. Any other state or a non-200 code only dismisses the progress, and a null bean
   * also shows a toast. recent must carry a ServiceApplictionAttachment, which onItemClick checks
   * before calling.
   */
  private void getNeedDet(final RecentContact recent, final int position) {
    showProgress(false);
    NewUserApi.getNeedDet(((ServiceApplictionAttachment) recent.getAttachment()).getNeedId(),
        mActivity, new RequestCallback() {
          @Override
          public void onFailed(String msg) {
            dismissProgress();
            toast(msg);
          }

          @Override
          public void onSuccess(int code, Object data) {
            dismissProgress();
            if (code == 200) {
              NeedListBean.DataBean.NeedBean bean = (NeedListBean.DataBean.NeedBean) data;
              if (bean == null) {
                toast("服务返回数据异常");
                return;
              }

              //  1 表示 待通过,2 同意  3 拒绝
              if (bean.getApplyState() == 1) {
                showServiceAppliction(recent, position);
              } else if (bean.getApplyState() == 2) {
                SessionHelper.startP2PSession(mActivity, recent.getContactId());
              } else if (bean.getApplyState() == 3) {
                showRefuseDialog(recent, position);
              }
            }
          }
        });
  }

  /**
   * Must run after mActivity is set, because the callback uses it for navigation and dialogs.
   */
  private void initView() {

    mFragment = new RecentContactsFragment();
    mFragment.setContainerId(R.id.messages_fragment);
    // The returned instance is kept, so the callback and later deleteItem calls go to it.
    mFragment = (RecentContactsFragment) addFragment(mFragment);

    mFragment.setCallback(new RecentContactsCallback() {
      @Override
      public void onRecentContactsLoaded() {
      }

      @Override
      public void onUnreadCountChange(int i) {
        ReminderManager.getInstance().updateSessionUnreadNum(i);
      }

      @Override
      public void onItemClick(final RecentContact recent, final int position) {
        //  服务申请，  请求接口去
        if (recent.getAttachment() instanceof ServiceApplictionAttachment) {
          // When the current account is the service user, this user sent the application, so its
          // current state is fetched from the server first; the receiving side goes straight to
          // the prompt that lets it answer.
          if (((ServiceApplictionAttachment) recent.getAttachment()).getServiceUserId()
              .equals(DemoCache.getAccount())) {
            getNeedDet(recent, position);
          } else {
            showServiceAppliction(recent, position);
          }
        } else {
          // Apart from service applications, only P2P sessions open a chat; a tap on any other
          // session type does nothing.
          switch (recent.getSessionType()) {
            case P2P:
              SessionHelper.startP2PSession(mActivity, recent.getContactId());
              break;
            default:
              break;
          }
        }
      }

      @Override
      public String getDigestOfTipMsg(RecentContact recent) {
        // Looks up the conversation's last message by uuid with a blocking query and returns the
        // String stored under "content" in its remote extension; it returns null when the message
        // is not found or has no extension.
        String msgId = recent.getRecentMessageId();
        List<String> uuids = new ArrayList<>(1);
        uuids.add(msgId);
        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(
            uuids);
        if (msgs != null && !msgs.isEmpty()) {
          Map<String, Object> content = msgs.get(0).getRemoteExtension();
          if (content != null && !content.isEmpty()) {
            String tips = (String) content.get("content");
            return tips;
          }
        }
        return null;
      }

      @Override
      public void enterHomePage(RecentContact recent, int position) {
        NewHomePageActivity.start(mActivity, recent.getContactId());
      }

      @Override
      public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
        // Maps each custom attachment type to a bracketed label used as the conversation's
        // summary; CreateOrderAttachment and TripServiceAttachment share the order label.
        if ((attachment instanceof ShareTripAttachment)) {
          return "[分享行程]";
        } else if (attachment instanceof ShareScenicSpotAttachment) {
          return "[分享地点]";
        } else if ((attachment instanceof CreateOrderAttachment) ||
            (attachment instanceof TripServiceAttachment)) {
          return "[订单消息]";
        } else if (attachment instanceof ServiceApplictionAttachment) {
          return "[服务申请]";
        } else if (attachment instanceof SubAccountApplicationAttachment) {
          return "[邀请关联向导]";
        } else if (attachment instanceof SubAccountApplicationTipAttachment) {
          return "[关联向导]";
        } else if (attachment instanceof CustomizedServiceAttachment) {
          return "[定制服务]";
        } else if (attachment instanceof SystemNotifyAttachment) {
          return "[系统消息]";
        } else if ((attachment instanceof TipAttachment)) {
          // A tip uses its own message text and falls back to the service-feedback label when that
          // text is empty.
          TipAttachment attachment2 = (TipAttachment) attachment;
          if (StringUtil.isEmpty(attachment2.getTipMessage())) {
            return "[服务反馈]";
          } else {
            return attachment2.getTipMessage();
          }
        }
        // Null for any other attachment type.
        return null;
      }
    });
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The title lives in the activity's layout, not in this fragment's, so it is found through the
    // activity.
    mActivity = getActivity();
    TextView tvTitle = (TextView) mActivity.findViewById(R.id.tv_Title);
    RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
    // Moves the title below the status bar plus 5dp; for example, a 72px status bar with 5dp
    // converting to 15px gives a top margin of 87px.
    textParams.topMargin = ScreenUtil.getStatusBarHeight(mActivity) + DensityUtils.dp2px(mActivity, 5.0F);
    tvTitle.setLayoutParams(textParams);

    initView();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getArguments();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_message_layout, container, false);
    // The binder registers the search and tip clicks and is kept for onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Detaches the click listeners; a second unbind would throw, so this must run once per created
    // view.
    unbinder.unbind();
  }

  //  其他人服务申请，  是否同意
  private void isPassDemand(final int state, final ServiceApplictionAttachment attachment,
      final RecentContact recent, final int position) {

    // Sends the chosen state, 2 to accept or 3 to refuse, for the need to the server; callers pass
    // only these two values. After a 200 reply, a refusal deletes the conversation from the list,
    // while an acceptance sends the applicant a tip message and opens the chat.
    DialogUtils.showProgress(mActivity,false);
    // The state is sent as its decimal string, so 2 becomes "2".
    NewUserApi.modifyNeedState(attachment.getNeedId(), state + "",
        attachment.getServiceUserId(), mActivity, new RequestCallback() {
          @Override public void onFailed(String msg) {
            DialogUtils.dismissProgress();
            ToastUtils.show(mActivity, msg);
          }

          @Override public void onSuccess(int code, Object data) {
            DialogUtils.dismissProgress();
            if (code == 200) {
              if (state == 3) {
                MsgService msgService = NIMClient.getService(MsgService.class);
                mFragment.deleteItem(msgService,recent,position);

              } else {
                // Reached only for state 2, so the tip type is always "2"; the tip carries the
                // need user's and the service user's ids and names.
                TipAttachment tipAttachment = new TipAttachment();
                tipAttachment.setTipType(state + "");
                tipAttachment.setTipNeedId(attachment.getNeedUserId());
                tipAttachment.setTipNeedName(attachment.getNeedUserName());
                tipAttachment.setTipServiceId(attachment.getServiceUserId());
                tipAttachment.setTipServiceName(attachment.getServiceUserName());

                CustomMessageConfig config = new CustomMessageConfig();
                // enableHistory keeps the tip in the message history.
                config.enableHistory = true;
                IMMessage tipMessage =
                    MessageBuilder.createCustomMessage(attachment.getServiceUserId(),
                        SessionTypeEnum.P2P, "服务申请已同意", tipAttachment, config);

                // false marks this as a new send, not a resend.
                NIMClient.getService(MsgService.class).sendMessage(tipMessage, false);

                // Opens the chat with the account that sent the conversation's latest message.
                SessionHelper.startP2PSession(mActivity, recent.getFromAccount());
              }
            }
          }
        });
  }

  /**
   * Builds the prompt from the viewer's side. The applicant, who is the service user, sees only a
   * notice to wait, and both buttons do nothing because each listener repeats the same account
   * check. The receiver is asked whether the sender may serve them: the left button refuses with
   * state 3 and the right button accepts with state 2.
   */
  private void showServiceAppliction(final RecentContact recent, final int position) {

    final ServiceApplictionAttachment attachment =
        (ServiceApplictionAttachment) recent.getAttachment();

    String content, left, right;
    if (attachment.getServiceUserId().equals(DemoCache.getAccount())) {
      content = "请等待对方同意后即可聊天";
      left = "取消";
      right = "知道了";
    } else {
      content = "是否同意" + recent.getFromNick() + "为你服务？";
      left = "拒绝";
      right = "同意";
    }

    // Tapping outside dismisses the prompt without calling either button handler.
    new XPopup.Builder(mActivity).dismissOnTouchOutside(Boolean.TRUE).asCustom(
        new PromptDialog(mActivity, "提示", content, left, right, new PromptDialog.OnListener() {
          @Override public void onLeftButton() {
            if (!attachment.getServiceUserId().equals(DemoCache.getAccount())) {
              isPassDemand(3, attachment, recent, position);
            }
          }

          @Override public void onRightButton() {
            if (!attachment.getServiceUserId().equals(DemoCache.getAccount())) {
              isPassDemand(2, attachment, recent, position);
            }
          }
        })).show();
  }

  /**
   * Offers to delete a refused application's conversation, with text chosen by whether the viewer
   * applied or refused; only the right button acts, removing the item at position through
   * mFragment.
   */
  private void showRefuseDialog(final RecentContact recent, final int position) {

    final ServiceApplictionAttachment attachment =
        (ServiceApplictionAttachment) recent.getAttachment();

    String content = "";
    if (attachment.getServiceUserId().equals(DemoCache.getAccount())) {
      content = "服务申请已被对方拒绝，是否删除该条会话？";
    } else {
      content = "您已拒绝对方的服务申请，是否删除该条会话？";
    }

    new XPopup.Builder(mActivity).dismissOnTouchOutside(Boolean.TRUE).asCustom(
        new PromptDialog(mActivity, "提示", content, "取消", "删除", new PromptDialog.OnListener() {
          @Override public void onLeftButton() {
          }

          @Override public void onRightButton() {
            MsgService msgService = NIMClient.getService(MsgService.class);
            mFragment.deleteItem(msgService,recent,position);

          }
        })).show();
  }

  @OnClick({ R.id.img_message_search, R.id.tv_tip }) public void onViewClicked(View view) {
    // Ignores the click when NoDoubleClickUtils.isDoubleClick(500) reports a double click.
    if (NoDoubleClickUtils.isDoubleClick(500)) return;
    switch (view.getId()) {
      case R.id.img_message_search:
        // Opens user search with two empty arguments.
        SearchUserActivity.start(mActivity, "", "");
        break;
      case R.id.tv_tip:
        ContactsListActivity.start(mActivity);
        break;
    }
  }
}

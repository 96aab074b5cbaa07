/*
 * A dialog showing the profile of one user in a live room, with follow, mention, profile-page and
 * management actions. The profile, viewer, room-owner and room ids, plus the viewer's manager
 * flag, come from the fragment arguments. It asks LiveInfoViewModel for the room user's details
 * and fills the views through setUserInfo when a Success arrives. Follow clicks go through the
 * same view model, and a successful result flips the local follow flag and redraws the button. The
 * mention and management actions call methods on whichever live activity hosts the dialog.
 */
package com.elvobex.im.live.function;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elvobex.im.R;
import com.elvobex.im.base.XApp;
import com.elvobex.im.live.LiveAnchorClientActivity;
import com.elvobex.im.live.LivePlayerClientActivity;
import com.elvobex.im.live.bean.LiveRoomUserInfo;
import com.elvobex.im.net.ResultState;
import com.elvobex.im.ui.activity.PersonalDetailsActivity;
import com.elvobex.im.ui.widget.GlideRoundTransform;
import com.elvobex.im.viewmodel.LiveInfoViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 直播间用户资料弹窗
 * 1、能跳转个人主页
 * 2、能@对方
 * 3、管理员和房主可以进行管理操作
 * 需要控制隐藏某些功能
 *
 */
public class LiveUserDialogNewFragment extends AbsDialogFragment {

    private TextView tvName;
    private TextView tvId;
    private TextView tvSign;
    private TextView tvAt;
    private TextView tvFollow;
    private ImageView ivClose;
    private TextView tvHome;
    private TextView tvAddress;
    private TextView tvFansNum;
    private TextView tvMoneyLevel;
    private ImageView ivHead;
    private LinearLayout llLabs;
    private ImageView ivMore;

    /**
     * userId is the profile being shown, meUserId the viewer, and liveUid the room owner; these
     * ids are compared as strings to decide which controls appear.
     */
    private String userId;
    private String liveUid;
    private String meUserId;
    /**
     * A value of 1 means the viewer is a manager of this room; any other value counts as not a
     * manager.
     */
    private int isManager;

    /**
     * Starts at -100 until the details load; 0 means not following, and showFollowState treats
     * every other value as following.
     */
    private int is_follow = -100;
    private LiveFunctionClickListener mFunctionClickListener;
    private String mName;
    private LiveRoomUserInfo info;
    private String liveID;
    /**
     * Eight background colours for tag chips; the index comes from nextInt(8), which gives 0 to 7
     * and so stays within this list.
     */
    private static List<Integer> colors = Arrays.asList(
            R.color.mm_color_1, R.color.mm_color_2, R.color.mm_color_3, R.color.mm_color_4,
            R.color.mm_color_5, R.color.mm_color_6, R.color.mm_color_7, R.color.mm_color_8);
    private LiveInfoViewModel viewModel;


    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.customDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_user_new;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the method returns early, so no request is made and no view gets a
        // listener.
        if (bundle == null) {
            return;
        }
        userId = bundle.getString("user_id");
        meUserId = bundle.getString("meUserId");
        liveUid = bundle.getString("liveUid");
        liveID = bundle.getString("liveID");
        // getInt gives 0 when the key is missing, which counts as "not a manager".
        isManager = bundle.getInt("isManager");
        viewModel = new ViewModelProvider(this).get(LiveInfoViewModel.class);
        // Starts loading the details for this room and user; the result comes back through the
        // LiveData observed just below.
        viewModel.getLiveRoomUserDetail(liveID, userId);

        viewModel.getLiveRoomUserDetail().observe(this,
                new Observer<ResultState<LiveRoomUserInfo>>() {

                    @Override
                    public void onChanged(ResultState<LiveRoomUserInfo> liveRoomUserInfoResultState) {
                        // States other than Success are ignored, so the views keep their layout
                        // defaults.
                        if (liveRoomUserInfoResultState instanceof ResultState.Success) {
                            info = ((ResultState.Success<LiveRoomUserInfo>) liveRoomUserInfoResultState).getData();
                            setUserInfo(info);
                        }
                    }
                });
        tvName = (TextView) findViewById(R.id.tv_name);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvMoneyLevel = (TextView) findViewById(R.id.tv_money_level);
        tvFansNum = (TextView) findViewById(R.id.tv_fans_num);
        tvAt = (TextView) findViewById(R.id.tv_at);
        tvFollow = (TextView) findViewById(R.id.tv_follow);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvHome = (TextView) findViewById(R.id.tv_home);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the loaded profile to the host's manager method; the player host dismisses
                // after the call, while the anchor host dismisses first.
                if (mContext instanceof LivePlayerClientActivity) {
                    ((LivePlayerClientActivity) mContext).manager(info);
                    dismiss();
                } else if (mContext instanceof LiveAnchorClientActivity) {
                    dismiss();
                    ((LiveAnchorClientActivity) mContext).manager(info);
                }
            }
        });
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile id is parsed as an int for the profile screen; a non-numeric userId
                // throws NumberFormatException.
                PersonalDetailsActivity.Companion.actionStart(getActivity(), Integer.parseInt(userId),
                        0);
            }
        });
        tvAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-fills the host's input dialog with the nickname, which stays null until the
                // details have loaded, and then calls the host's send method.
                if (getActivity() instanceof LivePlayerClientActivity) {
                    ((LivePlayerClientActivity) getActivity()).showInputMsgDialog(mName);
                    ((LivePlayerClientActivity) getActivity()).onSendMsg();
                } else if (getActivity() instanceof LiveAnchorClientActivity) {
                    ((LiveAnchorClientActivity) getActivity()).showInputMsgDialog(mName);
                    ((LiveAnchorClientActivity) getActivity()).sendMsg();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 0 sends "insert", and any other value sends "cancel"; both the user id
                // and the room id are parsed as ints.
                viewModel.follow(Integer.parseInt(userId), is_follow == 0 ? "insert" : "cancel", Integer.parseInt(liveID));
            }
        });
        viewModel.getFollowResult().observe(this, new Observer<ResultState<Object>>() {
            @Override
            public void onChanged(ResultState<Object> result) {
                if (result instanceof ResultState.Success) {
                    // On success the flag is flipped locally instead of being fetched again: 0
                    // becomes 1, and any other value becomes 0.
                    is_follow = is_follow == 0 ? 1 : 0;
                    showFollowState();
                }
            }
        });

        // Viewers cannot follow themselves, so the button is hidden on their own profile.
        if (userId.equals(meUserId)) {
            tvFollow.setVisibility(View.GONE);
        }
    }


    /**
     * 用户标签
     *
     * @param labs
     */
    private void setColorLab(String labs) {
        // A null or empty tag string adds one hint view instead of chips.
        LinearLayout mContainer = (LinearLayout) findViewById(R.id.ll_lab_content);
        if (TextUtils.isEmpty(labs)) {
            View indicatorView = View.inflate(mContext, R.layout.mm_hint_txt, null);
            TextView txt = indicatorView.findViewById(R.id.mm_hint_txt_tv);
            txt.setText(getString(R.string.not_tag));
            mContainer.addView(indicatorView);
            return;
        }
        String[] split;
        // Tags are comma-separated; for example "music,games" produces two chips, and "music"
        // alone produces one.
        if (labs.contains(",")) {
            split = labs.split(",");
        } else {
            split = new String[]{labs};
        }

        for (int i = 0; i < split.length; i++) {
            View indicatorView = View.inflate(mContext, R.layout.tab_item, null);
            TextView text = indicatorView.findViewById(R.id.tab_item_id);
            text.setText(split[i]);
            // The chip layout's background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable drawable = (GradientDrawable) text.getBackground();
            // Each chip gets an independently random colour from the palette, so neighbouring
            // chips may share a colour.
            int mIndex = new Random().nextInt(8);
            drawable.setColor(getResources().getColor(colors.get(mIndex)));
            mContainer.addView(indicatorView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setUserInfo(LiveRoomUserInfo info) {
        mName = info.getUser_nickname();
        tvName.setText(info.getUser_nickname());
        tvId.setText("用户ID：" + info.getUser_id());
        tvSign.setText(info.getSignature());
        tvFansNum.setText(info.getBe_follow_num() + "");
        tvMoneyLevel.setText(info.getLevel() + "");
        tvAddress.setText(info.getCity_name());
        //显示标签
        setColorLab(info.getTags());

        // The avatar is loaded with a center crop, then rounded corners with a radius argument of
        // 10, and is cached in both memory and disk.
        Glide.with(XApp.instance)
                .load(info.getAvatar())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new GlideRoundTransform(10))
                .into(ivHead);
        is_follow = info.is_follow();
        showFollowState();
        // Only the room owner or a room manager can see the manage button. Even then it is hidden
        // when the profile is the viewer's own, when a manager who is not the owner views another
        // manager, and when the profile is the room owner's. For example, the owner viewing a
        // manager sees it, but a manager viewing another manager does not.
        if (isManager == 1 || meUserId.equals(liveUid)) {//直播间管理可以操作，房主可以代理
            if (userId.equals(meUserId)) {
                ivMore.setVisibility(View.GONE);
            } else if (!meUserId.equals(liveUid) && info.is_manager() == 1) {
                ivMore.setVisibility(View.GONE);
            } else if (userId.equals(liveUid)) {
                ivMore.setVisibility(View.GONE);
            } else {
                ivMore.setVisibility(View.VISIBLE);
            }
        } else {
            ivMore.setVisibility(View.GONE);
        }
    }

    /**
     * Only 0 shows the follow prompt; 1 and the -100 starting value both show the followed label
     * and colour.
     */
    private void showFollowState() {
        if (is_follow == 0) {
            tvFollow.setText("+ 关注");
            tvFollow.setTextColor(Color.parseColor("#F65B5B"));
        } else {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(Color.parseColor("#210123"));
        }
    }
}

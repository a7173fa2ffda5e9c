/*
 * Fills the settings screen from a UserInfo value. The constructor maps the views once, and after
 * that they are updated whenever the user changes or the binding is invalidated. setUserInfo and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and reads the user's fields. It turns the sex and level enums
 * into codes and the two link flags into bound or unbound labels, then writes the cells, the
 * avatar, the level marker and the register time. Avatar loading goes through the component's
 * FragmentBindingAdapter, so the constructor requires a component.
 */
package com.selvelix.usermodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.usermodule.BR;
import com.selvelix.usermodule.R;
import com.selvelix.usermodule.common.binding.FragmentBindingAdapter;

public class SettingFragmentBindingImpl extends SettingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eleven views are found by id and fill slots 9 to 19 of a 20-slot array. Slot 0 holds the
        // root and slots 1 to 8 hold the eight expression-bound views.
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.container_base_info, 10);
        sViewsWithIds.put(R.id.txt_avatar, 11);
        sViewsWithIds.put(R.id.divider_avatar, 12);
        sViewsWithIds.put(R.id.cell_vip_state, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.cell_agree, 15);
        sViewsWithIds.put(R.id.cell_policy, 16);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.cell_platform_auth, 18);
        sViewsWithIds.put(R.id.btn_sign_out, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 20 slots in one walk of the tree. The private constructor then
        // casts each slot into the matching superclass parameter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SettingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[19]
            , (com.selvelix.usermodule.widget.Cell) bindings[15]
            , (com.selvelix.usermodule.widget.Cell) bindings[8]
            , (com.selvelix.usermodule.widget.Cell) bindings[5]
            , (com.selvelix.usermodule.widget.Cell) bindings[3]
            , (com.selvelix.usermodule.widget.Cell) bindings[18]
            , (com.selvelix.usermodule.widget.Cell) bindings[16]
            , (com.selvelix.usermodule.widget.Cell) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.selvelix.usermodule.widget.Cell) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.selvelix.usermodule.widget.LevelTypeMarkView) bindings[6]
            , (com.selvelix.usermodule.widget.TitleBar) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        // Throws at construction when no component is present, because executeBindings needs
        // getFragmentBindingAdapter to bind the avatar.
        ensureBindingComponentIsNotNull(FragmentBindingAdapter.class);
        // Clears the mapping tags only on the views that receive values; the id-located views keep
        // their tags.
        this.cellAlipayWithdraw.setTag(null);
        this.cellMobile.setTag(null);
        this.cellNickname.setTag(null);
        this.cellSex.setTag(null);
        this.cellWechatSignIn.setTag(null);
        this.ivAvatar.setTag(null);
        this.levelTypeView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRegisterTime.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the cells show unbound labels and empty values even before
        // setUserInfo is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because any bit in mask 0x3 makes executeBindings
                // refresh every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // userInfo is the only variable this layout declares. Any other id returns false and
        // changes nothing.
        if (BR.userInfo == variableId) {
            setUserInfo((client.torsavan_overseas.base.common.user.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable client.torsavan_overseas.base.common.user.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // ORing keeps a pending invalidate bit; either bit triggers the same full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside UserInfo do not trigger a rebind.
        // Only setUserInfo or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared together, so a setUserInfo arriving during this pass
            // sets a fresh bit and causes one more pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // userInfo.mobile
        java.lang.String userInfoPhone = null;
        // userInfo.hasWechat
        boolean userInfoHasWechat = false;
        // userInfo.hasAlipay
        boolean userInfoHasAlipay = false;
        // userInfo.formattedRegisterTime
        java.lang.String userInfoFormatRegisterTime = null;
        // userInfo.nickname
        java.lang.String userInfoNickName = null;
        // userInfo.sex
        client.torsavan_overseas.base.common.user.UserInfo.SEX userInfoSex = null;
        // userInfo
        client.torsavan_overseas.base.common.user.UserInfo userInfo = mUserInfo;
        // userInfo.hasWechat ? @string/has_bound : @string/no_bound
        java.lang.String userInfoIsHasWechatAndroidStringHasBoundAndroidStringNoBound = null;
        // userInfo.avatar
        java.lang.String userInfoAvator = null;
        // userInfo.level
        client.torsavan_overseas.base.common.user.UserInfo.LEVEL userInfoLevel = null;
        // userInfo.hasAlipay ? @string/has_bound : @string/no_bound
        java.lang.String userInfoIsHasAlipayAndroidStringHasBoundAndroidStringNoBound = null;
        // userInfo.sex.getCode()
        int userInfoSexCode = 0;
        // userInfo.sex.getString()
        java.lang.String userInfoSexString = null;
        // userInfo.level.getCode()
        int userInfoLevelCode = 0;

        // For example, after setUserInfo the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // everything below is recomputed and written.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null user, the strings stay null, both link flags stay false and both codes
            // stay 0.
            if (userInfo != null) {
                // read userInfo.mobile
                userInfoPhone = userInfo.getMobile();
                // read userInfo.hasWechat
                userInfoHasWechat = userInfo.getHasWechat();
                // read userInfo.hasAlipay
                userInfoHasAlipay = userInfo.getHasAlipay();
                // read userInfo.formattedRegisterTime
                userInfoFormatRegisterTime = userInfo.getFormattedRegisterTime();
                // read userInfo.nickname
                userInfoNickName = userInfo.getNickname();
                // read userInfo.sex
                userInfoSex = userInfo.getSex();
                // read userInfo.avatar
                userInfoAvator = userInfo.getAvatar();
                // read userInfo.level
                userInfoLevel = userInfo.getLevel();
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoHasWechat) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userInfoHasAlipay) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                    // A null sex leaves the sex code at 0 and the sex text at null. bindAvatar
                    // then receives 0 and the sex cell receives null.
                    if (userInfoSex != null) {
                        // read userInfo.sex.getCode()
                        userInfoSexCode = userInfoSex.getCode();
                        // read userInfo.sex.getString()
                        userInfoSexString = userInfoSex.getString();
                    }
                // read userInfo.hasWechat ? @string/has_bound : @string/no_bound
                userInfoIsHasWechatAndroidStringHasBoundAndroidStringNoBound = ((userInfoHasWechat) ? (this.cellWechatSignIn.getResources().getString(R.string.has_bound)) : (this.cellWechatSignIn.getResources().getString(R.string.no_bound)));
                    // A null level leaves the code at 0, and that 0 is what setLevelType receives.
                    if (userInfoLevel != null) {
                        // read userInfo.level.getCode()
                        userInfoLevelCode = userInfoLevel.getCode();
                    }

                    // read userInfo.hasAlipay ? @string/has_bound : @string/no_bound
                    userInfoIsHasAlipayAndroidStringHasBoundAndroidStringNoBound = ((userInfoHasAlipay) ? (this.cellAlipayWithdraw.getResources().getString(R.string.has_bound)) : (this.cellAlipayWithdraw.getResources().getString(R.string.no_bound)));


        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, hasAlipay true shows the has_bound string, while false or a null user
            // shows no_bound; the WeChat cell follows the same rule.
            this.cellAlipayWithdraw.setValue(userInfoIsHasAlipayAndroidStringHasBoundAndroidStringNoBound);
            this.cellMobile.setValue(userInfoPhone);
            this.cellNickname.setValue(userInfoNickName);
            this.cellSex.setValue(userInfoSexString);
            this.cellWechatSignIn.setValue(userInfoIsHasWechatAndroidStringHasBoundAndroidStringNoBound);
            // The avatar string and the sex code are passed together; how the sex code affects the
            // displayed image is decided inside bindAvatar.
            mBindingComponent.getFragmentBindingAdapter().bindAvatar(this.ivAvatar, userInfoAvator, userInfoSexCode);
            this.levelTypeView.setLevelType(userInfoLevelCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegisterTime, userInfoFormatRegisterTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): ~userInfo.hasWechat
        flag 3 (0x8L): userInfo.hasWechat
        flag 4 (0x10L): ~userInfo.hasAlipay
        flag 5 (0x20L): userInfo.hasAlipay
    flag mapping end*/
}

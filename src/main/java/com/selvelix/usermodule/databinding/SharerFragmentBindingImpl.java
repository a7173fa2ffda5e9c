/*
 * Binds a sharer screen's views to one HolderInvitor held in mInfo: setInfo or setVariable stores
 * it and sets a dirty bit, and executeBindings later copies its avatar URL, nickname, level and
 * formatted time into the views. The constructor gets its views from mapBindings, which fills a
 * 12-slot array, and passes them by slot to the superclass. The dirty bits in mDirtyFlags are
 * shared by the setters and executeBindings, and they are only read or changed under the instance
 * lock.
 */
package com.selvelix.usermodule.databinding;

import android.view.View;

import com.selvelix.usermodule.BR;
import com.selvelix.usermodule.R;

public class SharerFragmentBindingImpl extends SharerFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view that only needs an id its slot in the bindings array (5 to 11); slots 0 to 4
     * hold the root and the views that receive bound values.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.cv_share_member, 7);
        sViewsWithIds.put(R.id.invitation_code, 8);
        sViewsWithIds.put(R.id.edit_invitation_code, 9);
        sViewsWithIds.put(R.id.btn_confirm, 10);
        sViewsWithIds.put(R.id.container_member, 11);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final com.selvelix.usermodule.widget.LevelTypeMarkView mboundView3;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView4;

    public SharerFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 12 is the slot count, indexes 0 to 11, so every index used in the private constructor
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SharerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.selvelix.usermodule.widget.TitleBar) bindings[5]
            );
        // Fails at once when no binding component is present, because executeBindings loads the
        // avatar through the component's FragmentBindingAdapter.
        this.ensureBindingComponentIsNotNull(com.selvelix.usermodule.common.binding.FragmentBindingAdapter.class);
        // Clears the tag the layout used to locate this bound view once the binding holds a direct
        // reference.
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.selvelix.usermodule.widget.LevelTypeMarkView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings fills every view, with default
        // values if setInfo has not been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which executeBindings treats the same as a
                // changed info.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the info variable is known; any other id returns false and changes nothing.
        if (BR.info == variableId) {
            setInfo((com.selvelix.usermodule.api.responseholder.HolderInvitor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@androidx.annotation.Nullable com.selvelix.usermodule.api.responseholder.HolderInvitor Info) {
        // The field is stored before the bit is set, so the rebind this call schedules reads the
        // new value.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a setInfo arriving during this pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoFormattedTime = null;
        int infoLevelId = 0;
        int infoSexGetCode = 0;
        com.selvelix.usermodule.api.responseholder.HolderInvitor info = mInfo;
        java.lang.String infoHeadImageUrl = null;
        java.lang.String javaLangStringFormatSharerfragmentRegisterTimeInfoFormattedTime = null;
        java.lang.String infoNickname = null;

        // Mask 0x3 covers both the info bit and the full-refresh bit; either one recomputes every
        // value below.
        if ((dirtyFlags & 0x3L) != 0) {
                // The sex code is always the UNSET code, even when info is present; only the URL
                // passed with it varies.
                infoSexGetCode = client.torsavan_overseas.base.common.user.UserInfo.SEX.UNSET.getCode();


                // With null info, the URL, time and nickname stay null and the level stays 0, and
                // those defaults are what the views receive.
                if (info != null) {
                    // read info.headImageUrl
                    infoHeadImageUrl = info.getHeadImageUrl();
                    // read info.formattedTime
                    infoFormattedTime = info.getFormattedTime();
                    // read info.nickname
                    infoNickname = info.getNickname();
                    // read info.levelId of type `int`
                    infoLevelId = info.getLevelId();
                }


                // read String.format(@string/sharerfragment_register_time, info.formattedTime)
                javaLangStringFormatSharerfragmentRegisterTimeInfoFormattedTime = java.lang.String.format(mboundView4.getResources().getString(R.string.sharerfragment_register_time), infoFormattedTime);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Avatar loading goes through the component's adapter with the URL and sex code; the
            // other three views are set directly.
            this.mBindingComponent.getFragmentBindingAdapter().bindAvatar(this.avatar, infoHeadImageUrl, infoSexGetCode);
            this.mboundView3.setLevelType(infoLevelId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringFormatSharerfragmentRegisterTimeInfoFormattedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, infoNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}

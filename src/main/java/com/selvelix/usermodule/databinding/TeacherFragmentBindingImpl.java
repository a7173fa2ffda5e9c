/*
 * Binds a teacher screen's views to one HolderTeacherInfo held in mInfo: setInfo or setVariable
 * stores it and sets a dirty bit, and executeBindings later loads the avatar URL into three image
 * views and writes the name, WeChat account and first two statements into text views. mapBindings
 * fills an 11-slot array, and the private constructor passes its entries by slot to the
 * superclass. The dirty bits in mDirtyFlags are shared by the setters and executeBindings and are
 * only read or changed under the instance lock.
 */
package com.selvelix.usermodule.databinding;

import android.view.View;

import com.selvelix.usermodule.BR;
import com.selvelix.usermodule.R;

public class TeacherFragmentBindingImpl extends TeacherFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Gives the views that only need an id slots 8 to 10; slots 0 to 7 hold the root and the
        // views that receive bound values.
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.btn_add, 9);
        sViewsWithIds.put(R.id.btn_add_with_wechat, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public TeacherFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 slots, indexes 0 to 10, matching the highest slot used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TeacherFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.selvelix.usermodule.widget.TitleBar) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Fails at once without a binding component, because all three image loads go through its
        // FragmentBindingAdapter.
        this.ensureBindingComponentIsNotNull(com.selvelix.usermodule.common.binding.FragmentBindingAdapter.class);
        // Clears the layout tags used to find each bound view now that direct references are held.
        this.avatar.setTag(null);
        this.chatAvatar1.setTag(null);
        this.chatAvatar2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMsg1.setTag(null);
        this.tvMsg2.setTag(null);
        this.tvTeacher.setTag(null);
        this.tvWechat.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills every view even if setInfo is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which counts as a change under the 0x3 mask
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value, such as 0x1 after setInfo, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the info variable is accepted; other ids return false and leave the binding
        // unchanged.
        if (BR.info == variableId) {
            setInfo((com.selvelix.usermodule.api.responseholder.HolderTeacherInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@androidx.annotation.Nullable com.selvelix.usermodule.api.responseholder.HolderTeacherInfo Info) {
        // Stores before setting the bit so the scheduled pass reads this value.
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
            // Copies and clears the bits under the lock; a setInfo during the pass sets a new bit
            // and triggers a second pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringFormatTeacherfragmentWechatAccountInfoWcAccount = null;
        java.util.List<java.lang.String> infoStatements = null;
        java.lang.String infoAvatar = null;
        java.lang.String infoStatementsGet1 = null;
        java.lang.String infoStatementsGet0 = null;
        java.lang.String infoName = null;
        com.selvelix.usermodule.api.responseholder.HolderTeacherInfo info = mInfo;
        java.lang.String infoWcAccount = null;
        java.lang.String javaLangStringFormatTeacherfragmentTeacherNameInfoName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null info every string stays null, and the formatted name and account lines
                // receive null arguments.
                if (info != null) {
                    // read info.wcAccount
                    infoWcAccount = info.getWcAccount();
                    // read info.statements
                    infoStatements = info.getStatements();
                    // read info.avatar
                    infoAvatar = info.getAvatar();
                    // read info.name
                    infoName = info.getName();
                }


                // read String.format(@string/teacherfragment_wechat_account, info.wcAccount)
                javaLangStringFormatTeacherfragmentWechatAccountInfoWcAccount = java.lang.String.format(tvWechat.getResources().getString(R.string.teacherfragment_wechat_account), infoWcAccount);
                // read String.format(@string/teacherfragment_teacher_name, info.name)
                javaLangStringFormatTeacherfragmentTeacherNameInfoName = java.lang.String.format(tvTeacher.getResources().getString(R.string.teacherfragment_teacher_name), infoName);


                // A non-null statements list needs at least two entries, since get(1) is read
                // before get(0); a null list leaves both messages null.
                if (infoStatements != null) {
                    // read info.statements.get(1)
                    infoStatementsGet1 = infoStatements.get(1);
                    // read info.statements.get(0)
                    infoStatementsGet0 = infoStatements.get(0);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The same URL goes to all three image views, each with a null placeholder drawable.
            this.mBindingComponent.getFragmentBindingAdapter().bindImage(this.avatar, infoAvatar, (android.graphics.drawable.Drawable)null);
            this.mBindingComponent.getFragmentBindingAdapter().bindImage(this.chatAvatar1, infoAvatar, (android.graphics.drawable.Drawable)null);
            this.mBindingComponent.getFragmentBindingAdapter().bindImage(this.chatAvatar2, infoAvatar, (android.graphics.drawable.Drawable)null);
            // Statement 0 goes to tvMsg1 and statement 1 to tvMsg2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg1, infoStatementsGet0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg2, infoStatementsGet1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacher, javaLangStringFormatTeacherfragmentTeacherNameInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWechat, javaLangStringFormatTeacherfragmentWechatAccountInfoWcAccount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}

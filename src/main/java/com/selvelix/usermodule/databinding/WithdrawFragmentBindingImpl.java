/*
 * Binds a withdraw screen to one HolderCashInfo held in mInfo: setInfo or setVariable stores it
 * and sets a dirty bit, and executeBindings later turns its amount, minimum amount and commission
 * into an edit hint and three text lines. mapBindings fills a 20-slot array, and the private
 * constructor passes the entries by slot to the superclass. No component adapter is used, so
 * unlike bindings that load images it does not require a binding component. The dirty bits in
 * mDirtyFlags are shared by the setters and executeBindings and are only read or changed under the
 * instance lock.
 */
package com.selvelix.usermodule.databinding;

import android.view.View;

import com.selvelix.usermodule.BR;
import com.selvelix.usermodule.R;

public class WithdrawFragmentBindingImpl extends WithdrawFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views that only need an id to slots 5 to 19; slots 0 to 4 are the root, the amount
     * field, and the withdrawable, minimum hint and service charge texts.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.tv_withdraw_record, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.container_alipay_account, 8);
        sViewsWithIds.put(R.id.txt_alipay_account, 9);
        sViewsWithIds.put(R.id.edit_account, 10);
        sViewsWithIds.put(R.id.btn_bind_account, 11);
        sViewsWithIds.put(R.id.container_real_name, 12);
        sViewsWithIds.put(R.id.txt_real_name, 13);
        sViewsWithIds.put(R.id.edit_real_name, 14);
        sViewsWithIds.put(R.id.divider1, 15);
        sViewsWithIds.put(R.id.txt_withdraw_price, 16);
        sViewsWithIds.put(R.id.sign_CNY, 17);
        sViewsWithIds.put(R.id.divider2, 18);
        sViewsWithIds.put(R.id.btn_withdraw, 19);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WithdrawFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 20 slots, indexes 0 to 19, matching the highest slot in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private WithdrawFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.selvelix.usermodule.widget.Divider) bindings[15]
            , (com.selvelix.usermodule.widget.Divider) bindings[18]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (com.selvelix.usermodule.widget.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the layout tags of the five bound views now that direct references are held.
        this.editAmount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMinAmountHint.setTag(null);
        this.tvServiceCharge.setTag(null);
        this.tvWithdrawable.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills the texts even if setInfo is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which the 0x3 mask in executeBindings treats as
                // a change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero bits, such as 0x1 after setInfo, mean a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the info variable is known; other ids return false and change nothing.
        if (BR.info == variableId) {
            setInfo((com.selvelix.usermodule.api.responseholder.HolderCashInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@androidx.annotation.Nullable com.selvelix.usermodule.api.responseholder.HolderCashInfo Info) {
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
            // Copies and clears the bits under the lock, so a setInfo during the pass sets a new
            // bit rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double infoAmount = 0;
        java.lang.String javaLangStringFormatWithdrawfragmentWithdrawableInfoAmount = null;
        double infoCommission = 0;
        java.lang.String javaLangStringFormatWithdrawfragmentMinAmountHintInfoMinAmountString = null;
        java.lang.String javaLangStringFormatWithdrawfragmentEditHintInfoMinAmountString = null;
        java.lang.String infoMinAmountString = null;
        double infoMinAmount = 0;
        com.selvelix.usermodule.api.responseholder.HolderCashInfo info = mInfo;
        java.lang.String infoAmountString = null;
        java.lang.String javaLangStringFormatWithdrawfragmentServiceChargeInfoCommission = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null info all three numbers stay 0, so the amount strings become "0.0" and
                // the commission argument is 0.0.
                if (info != null) {
                    // read info.amount
                    infoAmount = info.getAmount();
                    // read info.commission
                    infoCommission = info.getCommission();
                    // read info.minAmount
                    infoMinAmount = info.getMinAmount();
                }


                // read info.amount.toString()
                infoAmountString = java.lang.String.valueOf(infoAmount);
                // read String.format(@string/withdrawfragment_service_charge, info.commission)
                javaLangStringFormatWithdrawfragmentServiceChargeInfoCommission = java.lang.String.format(tvServiceCharge.getResources().getString(R.string.withdrawfragment_service_charge), infoCommission);
                // read info.minAmount.toString()
                infoMinAmountString = java.lang.String.valueOf(infoMinAmount);
                // read String.format(@string/withdrawfragment_withdrawable, info.amount.toString())
                javaLangStringFormatWithdrawfragmentWithdrawableInfoAmount = java.lang.String.format(tvWithdrawable.getResources().getString(R.string.withdrawfragment_withdrawable), infoAmountString);
                // read String.format(@string/withdrawfragment_edit_hint, info.minAmount.toString())
                javaLangStringFormatWithdrawfragmentEditHintInfoMinAmountString = java.lang.String.format(editAmount.getResources().getString(R.string.withdrawfragment_edit_hint), infoMinAmountString);
                // read String.format(@string/withdrawfragment_min_amount_hint, info.minAmount.toString())
                javaLangStringFormatWithdrawfragmentMinAmountHintInfoMinAmountString = java.lang.String.format(tvMinAmountHint.getResources().getString(R.string.withdrawfragment_min_amount_hint), infoMinAmountString);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The amount field gets its hint set directly; the three text views go through
            // TextViewBindingAdapter.setText.
            this.editAmount.setHint(javaLangStringFormatWithdrawfragmentEditHintInfoMinAmountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinAmountHint, javaLangStringFormatWithdrawfragmentMinAmountHintInfoMinAmountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceCharge, javaLangStringFormatWithdrawfragmentServiceChargeInfoCommission);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWithdrawable, javaLangStringFormatWithdrawfragmentWithdrawableInfoAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}

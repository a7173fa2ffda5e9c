/*
 * Fills the about-us views from a HolderAboutUs value. The constructor locates the views once, and
 * after that they are updated whenever the value changes or the binding is invalidated. setInfo
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, reads the holder's getters, builds three strings from
 * resource format patterns and writes all six bound views. The binding component must supply a
 * FragmentBindingAdapter, which loads the logo into the avatar.
 */
package com.selvelix.usermodule.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.usermodule.BR;
import com.selvelix.usermodule.R;
import com.selvelix.usermodule.common.binding.FragmentBindingAdapter;

public class AboutUsFragmentBindingImpl extends AboutUsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // titleBar is the only view found by its id. It lands in slot 7, after the root in slot 0
        // and the six expression-bound views in slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AboutUsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 8 slots. The private constructor casts
        // each slot to its concrete view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AboutUsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.selvelix.usermodule.widget.TitleBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Throws here if no component is present. Doing the check at construction avoids a failure
        // later, when executeBindings calls getFragmentBindingAdapter to load the logo.
        ensureBindingComponentIsNotNull(FragmentBindingAdapter.class);
        // Clears the tags that marked these views for mapBindings, since the binding now holds
        // direct references to them.
        this.adWords.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.tvCompanyAddr.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvContact.setTag(null);
        // Tags the root with this binding, so a later bind on the same root can find this
        // instance.
        setRootTag(root);
        // Schedules the first pass, so the views are filled once even if setInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because bit 0x2 alone already makes
                // executeBindings refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change; the initial
            // all-ones value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout declares only the info variable. Any other id leaves the binding unchanged
        // and returns false.
        if (BR.info == variableId) {
            setInfo((com.selvelix.usermodule.api.responseholder.HolderAboutUs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.selvelix.usermodule.api.responseholder.HolderAboutUs Info) {
        this.mInfo = Info;
        synchronized(this) {
            // ORing keeps any pending invalidate bit. Both bits lead to the same full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are read and cleared together, a setInfo on another thread after
            // this point sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // info
        com.selvelix.usermodule.api.responseholder.HolderAboutUs Info = mInfo;
        // info.AppName
        java.lang.String InfoAppName = null;
        // info.CompanyAddress
        java.lang.String InfoCompanyAddress = null;
        // info.CompanyName
        java.lang.String InfoCompanyName = null;
        // info.ContactUs
        java.lang.String InfoContactUs = null;
        // info.Logo
        java.lang.String InfoLogo = null;
        // info.AppTitle
        java.lang.String InfoAppTitle = null;
        // String.format(@string/aboutusfragment_company_name, info.CompanyName)
        java.lang.String stringFormatCompanyNameInfoCompanyName = null;
        // String.format(@string/aboutusfragment_company_addr, info.CompanyAddress)
        java.lang.String stringFormatCompanyAddrInfoCompanyAddress = null;
        // String.format(@string/aboutusfragment_contact, info.ContactUs)
        java.lang.String stringFormatContactInfoContactUs = null;

        // For example, after only setInfo the flags are 0x1, and 0x1 & 0x3 is nonzero, so every
        // value is recomputed; flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null Info every getter result stays null. The three formats below still
                // run, with null arguments.
                if (Info != null) {
                    // read info.CompanyName
                    InfoCompanyName = Info.getCompanyName();
                    // read info.AppName
                    InfoAppName = Info.getAppName();
                    // read info.AppTitle
                    InfoAppTitle = Info.getAppTitle();
                    // read info.CompanyAddress
                    InfoCompanyAddress = Info.getCompanyAddress();
                    // read info.ContactUs
                    InfoContactUs = Info.getContactUs();
                    // read info.Logo
                    InfoLogo = Info.getLogo();
                }

                // Each format pattern is read through the target view's Resources, so it follows
                // that view's current configuration.
                stringFormatCompanyNameInfoCompanyName = String.format(this.tvCompanyName.getResources().getString(R.string.aboutusfragment_company_name), InfoCompanyName);
                stringFormatCompanyAddrInfoCompanyAddress = String.format(this.tvCompanyAddr.getResources().getString(R.string.aboutusfragment_company_addr), InfoCompanyAddress);
                stringFormatContactInfoContactUs = String.format(this.tvContact.getResources().getString(R.string.aboutusfragment_contact), InfoContactUs);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adWords, InfoAppTitle);
            // Passes the logo string and a null drawable. What is shown while loading or on
            // failure is decided inside bindImage.
            mBindingComponent.getFragmentBindingAdapter().bindImage(this.avatar, InfoLogo, (Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, InfoAppName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyAddr, stringFormatCompanyAddrInfoCompanyAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, stringFormatCompanyNameInfoCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContact, stringFormatContactInfoContactUs);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}

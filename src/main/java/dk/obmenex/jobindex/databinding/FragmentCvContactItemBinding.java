/*
 * Gives typed references to the views of a contact row: three contact text views, a new-messages
 * text, two PrimaryButtons, and the root LinearLayout, which is also exposed as cvContactItem.
 * inflate inflates detached and can add the view to a parent before passing it to bind. bind looks
 * up each child by id in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws with the resource name of the first one missing.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

@SuppressWarnings("unused")
public final class FragmentCvContactItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contactCompany;

    @NonNull
    public final TextView contactSubject;

    @NonNull
    public final TextView contactUpdated;

    @NonNull
    public final LinearLayout cvContactItem;

    @NonNull
    public final TextView newMessagesText;

    @NonNull
    public final PrimaryButton primaryBtn;

    @NonNull
    public final PrimaryButton secondaryBtn;

    /**
     * Private, so instances come only from bind after every required view has been found.
     */
    private FragmentCvContactItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contactCompany, @NonNull TextView contactSubject,
            @NonNull TextView contactUpdated, @NonNull LinearLayout cvContactItem,
            @NonNull TextView newMessagesText, @NonNull PrimaryButton primaryBtn,
            @NonNull PrimaryButton secondaryBtn) {
        this.rootView = rootView;
        this.contactCompany = contactCompany;
        this.contactSubject = contactSubject;
        this.contactUpdated = contactUpdated;
        this.cvContactItem = cvContactItem;
        this.newMessagesText = newMessagesText;
        this.primaryBtn = primaryBtn;
        this.secondaryBtn = secondaryBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCvContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCvContactItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_cv_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCvContactItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break out of this labelled block leaves
        // id naming the view that was not found. Success returns from inside the block.
        missingId: {
            id = R.id.contact_company;
            TextView contactCompany = ViewBindings.findChildViewById(rootView, R.id.contact_company);
            if (contactCompany == null) {
                break missingId;
            }

            id = R.id.contact_subject;
            TextView contactSubject = ViewBindings.findChildViewById(rootView, R.id.contact_subject);
            if (contactSubject == null) {
                break missingId;
            }

            id = R.id.contact_updated;
            TextView contactUpdated = ViewBindings.findChildViewById(rootView, R.id.contact_updated);
            if (contactUpdated == null) {
                break missingId;
            }

            // The root itself is taken as cvContactItem, so this step cannot fail the lookup; it
            // throws ClassCastException if the root is not a LinearLayout.
            LinearLayout cvContactItem = (LinearLayout) rootView;

            id = R.id.new_messages_text;
            TextView newMessagesText = ViewBindings.findChildViewById(rootView, R.id.new_messages_text);
            if (newMessagesText == null) {
                break missingId;
            }

            id = R.id.primary_btn;
            // PrimaryButton children are looked up by id like the text views; a view with that id
            // but a different type fails at the cast.
            PrimaryButton primaryBtn = ViewBindings.findChildViewById(rootView, R.id.primary_btn);
            if (primaryBtn == null) {
                break missingId;
            }

            id = R.id.secondary_btn;
            PrimaryButton secondaryBtn = ViewBindings.findChildViewById(rootView, R.id.secondary_btn);
            if (secondaryBtn == null) {
                break missingId;
            }

            return new FragmentCvContactItemBinding((LinearLayout) rootView, contactCompany,
                    contactSubject, contactUpdated, cvContactItem, newMessagesText, primaryBtn,
                    secondaryBtn);
        }
        // Example: if the contact_subject lookup fails, id still holds R.id.contact_subject.
        // getResourceName turns it into the full package:id/contact_subject form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

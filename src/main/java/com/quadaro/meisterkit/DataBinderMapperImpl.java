/*
 * Resolves a layout resource id and its root view into the binding class to build, and maps a root
 * tag back to the layout resource id. The static block fills layoutIds once from ResourceDefaults,
 * LayoutIds and R. getDataBinder turns a resource id into a local number, checks the view's tag
 * and constructs the binding, while getLayoutId runs the other way, from tag to id. Both must
 * cover the same 22 layouts with the same tags. collectDependencies names the base-adapters mapper
 * as this mapper's one dependency.
 */
package com.quadaro.meisterkit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.BackendLoginBinding;
import app.databinding2.ButtonLayoutBinding;
import app.databinding2.ChurnSurveyBindingImpl;
import app.databinding2.EmailVerificationBinding2;
import app.databinding2.ImageTextItemBindingImpl;
import app.databinding2.LoginBinding;
import app.databinding2.OnboardingDetailBinding;
import app.databinding2.PrivacyAgreementBinding2;
import app.databinding2.RatingBinding2;
import app.databinding2.SimpleContainerBinding;
import app.databinding2.StoreFragmentBindingImpl;
import app.databinding2.StoreItemBinding2;
import app.databinding2.StoreItemBindingImpl;
import app.databinding2.SubscriptionFragmentBindingImpl;
import app.databinding2.SubscriptionsBindingImpl;
import app.databinding2.TextLabelBinding;
import app.databinding2.TitleLinkFieldBinding;
import app.databinding2.WebViewLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps meisterkit's data-binding layouts to their binding classes (the mapper the app's module
 * mappers name as a dependency). Layouts not listed here yield null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers 1 to 22 serve as the switch labels in getDataBinder; each must be unique and
     * above zero, because layoutIds.get answers 0 for an id it does not hold, and getDataBinder
     * reads 0 as a layout it does not know.
     */
    private static final int LAYOUT_ACTIVITYONBOARDING = 1;

    private static final int LAYOUT_CHURNSURVEY = 2;

    private static final int LAYOUT_CONTAINER = 3;

    private static final int LAYOUT_FRAGMENTPRIVACYAGREEMENT = 4;

    private static final int LAYOUT_IMAGETEXTITEM = 5;

    private static final int LAYOUT_LINKINPUT = 6;

    private static final int LAYOUT_SINGLEBUTTONLAYOUT = 7;

    private static final int LAYOUT_TEXTLABELLAYOUT = 8;

    private static final int LAYOUT_VIEWWEBLOGIN = 9;

    private static final int LAYOUT_ACTIVITYLOGIN = 10;

    private static final int LAYOUT_VIEWSIGN = 11;

    private static final int LAYOUT_ACTIVITYEMAILVERIFICATION = 12;

    private static final int LAYOUT_SUBSCRIPTIONS = 13;

    private static final int LAYOUT_SUBSCRIPTIONFRAGMENT = 14;

    private static final int LAYOUT_RATING = 15;

    private static final int LAYOUT_STOREFRAGMENT = 16;

    private static final int LAYOUT_STORE = 17;

    private static final int LAYOUT_STOREITEM = 18;

    /**
     * The last four numbers belong to the rating screens, which the static block registers
     * straight from R.layout rather than through ResourceDefaults or LayoutIds.
     */
    private static final int LAYOUT_ACTIVITYRATING = 19;

    private static final int LAYOUT_FRAGMENTRATINGQUESTION = 20;

    private static final int LAYOUT_FRAGMENTRATINGPOSITIVE = 21;

    /**
     * A new layout takes the next free number, 23, and needs an entry in the static block, a case
     * in getDataBinder and a branch in getLayoutId; missing any one of them breaks one direction
     * of the mapping.
     */
    private static final int LAYOUT_FRAGMENTRATINGFEEDBACK = 22;

    /**
     * Layout resource id to local number; get returns 0 for a layout of another module.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(18);

    static {
        // Runs after layoutIds is built, since Java runs static initialisers in textual order; the
        // first read of a ResourceDefaults or LayoutIds field here also loads that object.
        layoutIds.put(ResourceDefaults.onboarding, LAYOUT_ACTIVITYONBOARDING);
        // LayoutIds.churnSurvey and ResourceDefaults.churnSurveyLayout hold the same id, so either
        // gives the same key; a second put of that id would overwrite the first.
        layoutIds.put(LayoutIds.churnSurvey, LAYOUT_CHURNSURVEY);
        layoutIds.put(ResourceDefaults.container, LAYOUT_CONTAINER);
        layoutIds.put(ResourceDefaults.privacyAgreementLayout, LAYOUT_FRAGMENTPRIVACYAGREEMENT);
        layoutIds.put(LayoutIds.imageTextItem, LAYOUT_IMAGETEXTITEM);
        layoutIds.put(ResourceDefaults.linkInput, LAYOUT_LINKINPUT);
        layoutIds.put(ResourceDefaults.singleButtonLayout, LAYOUT_SINGLEBUTTONLAYOUT);
        layoutIds.put(ResourceDefaults.textLabelLayout, LAYOUT_TEXTLABELLAYOUT);
        layoutIds.put(ResourceDefaults.webViewLayout, LAYOUT_VIEWWEBLOGIN);
        // ResourceDefaults.login holds the same id as activityLogin, so activity_login is
        // registered once under LAYOUT_ACTIVITYLOGIN.
        layoutIds.put(ResourceDefaults.activityLogin, LAYOUT_ACTIVITYLOGIN);
        // loginFragment is the view_sign layout, which is why it maps to LAYOUT_VIEWSIGN.
        layoutIds.put(ResourceDefaults.loginFragment, LAYOUT_VIEWSIGN);
        layoutIds.put(ResourceDefaults.emailVerificationLayout, LAYOUT_ACTIVITYEMAILVERIFICATION);
        layoutIds.put(ResourceDefaults.subscriptionsLayout, LAYOUT_SUBSCRIPTIONS);
        layoutIds.put(ResourceDefaults.subscriptionFragment, LAYOUT_SUBSCRIPTIONFRAGMENT);
        layoutIds.put(LayoutIds.rating, LAYOUT_RATING);
        layoutIds.put(ResourceDefaults.storeFragmentLayout, LAYOUT_STOREFRAGMENT);
        layoutIds.put(ResourceDefaults.storeLayout, LAYOUT_STORE);
        layoutIds.put(ResourceDefaults.storeItem, LAYOUT_STOREITEM);
        // These ids must match the ones getLayoutId returns for the rating tags, so that a tag
        // looked up there lands back in the same case.
        layoutIds.put(R.layout.activity_rating, LAYOUT_ACTIVITYRATING);
        layoutIds.put(R.layout.fragment_rating_question, LAYOUT_FRAGMENTRATINGQUESTION);
        layoutIds.put(R.layout.fragment_rating_positive, LAYOUT_FRAGMENTRATINGPOSITIVE);
        layoutIds.put(R.layout.fragment_rating_feedback, LAYOUT_FRAGMENTRATINGFEEDBACK);
    }

    /**
     * Resolves in two steps. For example, R.layout.container gives local number 3; a view tagged
     * "layout/container_0" then yields a SimpleContainerBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get defaults to 0, so any id the static block did not put, such as a
        // layout of another module, skips the switch.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A registered layout whose root view has no tag is an error, not a null answer; it
            // throws before any tag is compared.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag. Any other tag, even one naming the same layout
            // with a different suffix, throws an IllegalArgumentException that includes the
            // received tag.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYONBOARDING: {
                    if ("layout/activity_onboarding_0".equals(tag)) {
                        return new OnboardingDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
                }
                case LAYOUT_CHURNSURVEY: {
                    if ("layout/churn_survey_0".equals(tag)) {
                        return new ChurnSurveyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for churn_survey is invalid. Received: " + tag);
                }
                case LAYOUT_CONTAINER: {
                    if ("layout/container_0".equals(tag)) {
                        return new SimpleContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for container is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPRIVACYAGREEMENT: {
                    if ("layout/fragment_privacy_agreement_0".equals(tag)) {
                        return new PrivacyAgreementBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy_agreement is invalid. Received: " + tag);
                }
                case LAYOUT_IMAGETEXTITEM: {
                    if ("layout/image_text_item_0".equals(tag)) {
                        return new ImageTextItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_text_item is invalid. Received: " + tag);
                }
                case LAYOUT_LINKINPUT: {
                    if ("layout/link_input_0".equals(tag)) {
                        return new TitleLinkFieldBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for link_input is invalid. Received: " + tag);
                }
                case LAYOUT_SINGLEBUTTONLAYOUT: {
                    if ("layout/single_button_layout_0".equals(tag)) {
                        return new ButtonLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for single_button_layout is invalid. Received: " + tag);
                }
                case LAYOUT_TEXTLABELLAYOUT: {
                    if ("layout/text_label_layout_0".equals(tag)) {
                        return new TextLabelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_label_layout is invalid. Received: " + tag);
                }
                // The binding class names do not follow the layout names, so check this switch
                // before renaming either side; here view_web_login builds WebViewLayoutBinding.
                case LAYOUT_VIEWWEBLOGIN: {
                    if ("layout/view_web_login_0".equals(tag)) {
                        return new WebViewLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_web_login is invalid. Received: " + tag);
                }
                // activity_login builds BackendLoginBinding, while view_sign below builds
                // LoginBinding; the two are easy to swap by name.
                case LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new BackendLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWSIGN: {
                    if ("layout/view_sign_0".equals(tag)) {
                        return new LoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_sign is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEMAILVERIFICATION: {
                    if ("layout/activity_email_verification_0".equals(tag)) {
                        return new EmailVerificationBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_email_verification is invalid. Received: " + tag);
                }
                case LAYOUT_SUBSCRIPTIONS: {
                    if ("layout/subscriptions_0".equals(tag)) {
                        return new SubscriptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subscriptions is invalid. Received: " + tag);
                }
                case LAYOUT_SUBSCRIPTIONFRAGMENT: {
                    if ("layout/subscription_fragment_0".equals(tag)) {
                        return new SubscriptionFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subscription_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_RATING: {
                    if ("layout/rating_0".equals(tag)) {
                        return new RatingBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rating is invalid. Received: " + tag);
                }
                case LAYOUT_STOREFRAGMENT: {
                    if ("layout/store_fragment_0".equals(tag)) {
                        return new StoreFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for store_fragment is invalid. Received: " + tag);
                }
                // The store layout builds StoreItemBinding2, while store_item below builds
                // StoreItemBindingImpl; they are distinct classes.
                case LAYOUT_STORE: {
                    if ("layout/store_0".equals(tag)) {
                        return new StoreItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for store is invalid. Received: " + tag);
                }
                case LAYOUT_STOREITEM: {
                    if ("layout/store_item_0".equals(tag)) {
                        return new StoreItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for store_item is invalid. Received: " + tag);
                }
                // This binding and the three below are named by package instead of being imported;
                // this one lives in databinding, not app.databinding2.
                case LAYOUT_ACTIVITYRATING: {
                    if ("layout/activity_rating_0".equals(tag)) {
                        return new databinding.ActivityRatingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rating is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRATINGQUESTION: {
                    if ("layout/fragment_rating_question_0".equals(tag)) {
                        return new com.quadaro.meisterkit.databinding.FragmentRatingQuestionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rating_question is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRATINGPOSITIVE: {
                    if ("layout/fragment_rating_positive_0".equals(tag)) {
                        return new com.quadaro.meisterkit.databinding.RatingPositiveFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rating_positive is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRATINGFEEDBACK: {
                    if ("layout/fragment_rating_feedback_0".equals(tag)) {
                        return new com.quadaro.meisterkit.databinding.RatingFeedbackFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rating_feedback is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not registered; every local number has a case that either
        // returns a binding or throws.
        return null;
    }

    /**
     * Answers null for every layout id, so a layout bound from an array of root views is not
     * resolved by this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of this module is bound from several roots.
        return null;
    }

    /**
     * The reverse of the static block, from a root tag to its layout resource id. For example,
     * "layout/view_sign_0" returns ResourceDefaults.loginFragment, the id that maps to
     * LAYOUT_VIEWSIGN, so passing the result back into getDataBinder reaches case 11 with a tag it
     * accepts. The tags are distinct, so the order of these checks does not change the result.
     */
    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_onboarding_0".equals(tag)) {
            return ResourceDefaults.onboarding;
        }
        if ("layout/churn_survey_0".equals(tag)) {
            return LayoutIds.churnSurvey;
        }
        if ("layout/container_0".equals(tag)) {
            return ResourceDefaults.container;
        }
        if ("layout/fragment_privacy_agreement_0".equals(tag)) {
            return ResourceDefaults.privacyAgreementLayout;
        }
        if ("layout/image_text_item_0".equals(tag)) {
            return LayoutIds.imageTextItem;
        }
        if ("layout/link_input_0".equals(tag)) {
            return ResourceDefaults.linkInput;
        }
        if ("layout/single_button_layout_0".equals(tag)) {
            return ResourceDefaults.singleButtonLayout;
        }
        if ("layout/text_label_layout_0".equals(tag)) {
            return ResourceDefaults.textLabelLayout;
        }
        if ("layout/view_web_login_0".equals(tag)) {
            return ResourceDefaults.webViewLayout;
        }
        // This returns activityLogin, which holds the same value as ResourceDefaults.login.
        if ("layout/activity_login_0".equals(tag)) {
            return ResourceDefaults.activityLogin;
        }
        if ("layout/view_sign_0".equals(tag)) {
            return ResourceDefaults.loginFragment;
        }
        if ("layout/activity_email_verification_0".equals(tag)) {
            return ResourceDefaults.emailVerificationLayout;
        }
        if ("layout/subscriptions_0".equals(tag)) {
            return ResourceDefaults.subscriptionsLayout;
        }
        if ("layout/subscription_fragment_0".equals(tag)) {
            return ResourceDefaults.subscriptionFragment;
        }
        if ("layout/rating_0".equals(tag)) {
            return LayoutIds.rating;
        }
        if ("layout/store_fragment_0".equals(tag)) {
            return ResourceDefaults.storeFragmentLayout;
        }
        if ("layout/store_0".equals(tag)) {
            return ResourceDefaults.storeLayout;
        }
        if ("layout/store_item_0".equals(tag)) {
            return ResourceDefaults.storeItem;
        }
        // These branches return R.layout ids directly, matching the static block's rating entries.
        if ("layout/activity_rating_0".equals(tag)) {
            return R.layout.activity_rating;
        }
        if ("layout/fragment_rating_question_0".equals(tag)) {
            return R.layout.fragment_rating_question;
        }
        if ("layout/fragment_rating_positive_0".equals(tag)) {
            return R.layout.fragment_rating_positive;
        }
        if ("layout/fragment_rating_feedback_0".equals(tag)) {
            return R.layout.fragment_rating_feedback;
        }
        // Reached for a null or unknown tag, because equals with null is false; 0 is Android's
        // null resource id.
        return 0;
    }

    /**
     * Builds a new one-element list on each call, holding a fresh instance of androidx's
     * base-adapters mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

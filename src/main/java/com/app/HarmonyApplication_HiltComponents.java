/*
 * Declares the dependency-injection component tree that Hilt and Dagger use for this app. A
 * singleton root component has nested subcomponents for the activity-retained, activity, fragment,
 * view, view-with-fragment, ViewModel and service lifetimes. Each small builder module names one
 * subcomponent as a child of whichever component installs it, and binds that child's Builder to
 * the matching Hilt builder interface; this is how the parent-child links are formed. Entry-point
 * and injector interfaces on the components let Hilt's managers fetch child builders and inject
 * the application, the receiver and the activities. ViewModel bindings are split between key
 * modules at retained scope and binds modules at ViewModel scope.
 */
package com.app;

import com.app.core.di.ApplicationModule;
import com.app.features.receiver.ShareActionReceiver_GeneratedInjector;
import com.app.features.view.activity.MainActivity_GeneratedInjector;
import com.app.features.view.activity.StartActivity_GeneratedInjector;
import com.app.features.viewModel.AchievementGroupViewModel_HiltModules;
import com.app.features.viewModel.ActivityViewModel_HiltModules;
import com.app.features.viewModel.AnimatedExpandableListViewModel_HiltModules;
import com.app.features.viewModel.AppStateViewModel_HiltModules;
import com.app.features.viewModel.BillingViewModel_HiltModules;
import com.app.features.viewModel.BookPromotionViewModel_HiltModules;
import com.app.features.viewModel.BookViewModel_HiltModules;
import com.app.features.viewModel.ExerciseViewModel_HiltModules;
import com.app.features.viewModel.ForgotPasswordViewModel_HiltModules;
import com.app.features.viewModel.LoginViewModel_HiltModules;
import com.app.features.viewModel.MainActivityViewModel_HiltModules;
import com.app.features.viewModel.MigrationViewModel_HiltModules;
import com.app.features.viewModel.PlayerViewModel_HiltModules;
import com.app.features.viewModel.PlaylistViewModel_HiltModules;
import com.app.features.viewModel.ProfileViewModel_HiltModules;
import com.app.features.viewModel.RedeemGiftViewModel_HiltModules;
import com.app.features.viewModel.RestorePurchaseViewModel_HiltModules;
import com.app.features.viewModel.SessionStateViewModel_HiltModules;
import com.app.features.viewModel.SessionsViewModel_HiltModules;
import com.app.features.viewModel.SharedDataViewModel_HiltModules;
import com.app.features.viewModel.SignUpViewModel_HiltModules;
import com.app.features.viewModel.SupportViewModel_HiltModules;
import com.app.features.viewModel.VideoExplanationViewModel_HiltModules;
import com.app.features.viewModel.YouTubeVideoViewModel_HiltModules;
import com.app.features.viewModel.YourPlaylistsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace for the component and module declarations. Dagger reads the annotations
 * on the nested types, so this outer class holds no state or behaviour.
 */
public final class HarmonyApplication_HiltComponents {
    /**
     * Private so the holder is never instantiated.
     */
    private HarmonyApplication_HiltComponents() {
    }

    /**
     * Installed by FragmentC, which makes ViewWithFragmentC a child of the fragment component so
     * it can see fragment-level bindings.
     */
    @Module(subcomponents = HarmonyApplication_HiltComponents.ViewWithFragmentC.class)
    abstract interface ViewWithFragmentCBuilderModule {
        /**
         * Lets code that asks for Hilt's generic ViewWithFragmentComponentBuilder receive this
         * app's concrete builder. FragmentC exposes it through the
         * ViewWithFragmentComponentBuilderEntryPoint it implements.
         */
        @Binds
        ViewWithFragmentComponentBuilder bind(HarmonyApplication_HiltComponents.ViewWithFragmentC.Builder builder);
    }

    /**
     * Installed by ActivityC, which makes FragmentC a child of the activity component.
     */
    @Module(subcomponents = HarmonyApplication_HiltComponents.FragmentC.class)
    abstract interface FragmentCBuilderModule {
        /**
         * Binds the concrete FragmentC builder to the Hilt interface that ActivityC hands out
         * through FragmentComponentBuilderEntryPoint.
         */
        @Binds
        FragmentComponentBuilder bind(HarmonyApplication_HiltComponents.FragmentC.Builder builder);
    }

    /**
     * Also installed by ActivityC, so a plain view in an activity gets a ViewC whose parent is the
     * activity component. This is separate from ViewWithFragmentC, which sits under a fragment.
     */
    @Module(subcomponents = HarmonyApplication_HiltComponents.ViewC.class)
    abstract interface ViewCBuilderModule {
        /**
         * Reached through the ViewComponentBuilderEntryPoint that ActivityC implements.
         */
        @Binds
        ViewComponentBuilder bind(HarmonyApplication_HiltComponents.ViewC.Builder builder);
    }

    /**
     * Installed by ActivityRetainedC, so each ViewModelC is created under the retained component
     * and can use retained-scoped bindings instead of ones tied to a single activity instance.
     */
    @Module(subcomponents = HarmonyApplication_HiltComponents.ViewModelC.class)
    abstract interface ViewModelCBuilderModule {
        /**
         * Resolved when the ViewModel factory needs a new ViewModelC to build a requested
         * ViewModel.
         */
        @Binds
        ViewModelComponentBuilder bind(HarmonyApplication_HiltComponents.ViewModelC.Builder builder);
    }

    /**
     * Installed by ActivityRetainedC, so each ActivityC is a child of the retained component and
     * can read its retained-scoped bindings.
     */
    @Module(subcomponents = HarmonyApplication_HiltComponents.ActivityC.class)
    abstract interface ActivityCBuilderModule {
        /**
         * Reached through ActivityComponentBuilderEntryPoint, which ActivityRetainedC implements.
         */
        @Binds
        ActivityComponentBuilder bind(HarmonyApplication_HiltComponents.ActivityC.Builder builder);
    }

    /**
     * Installed by SingletonC, which makes ActivityRetainedC a direct child of the root component.
     */
    @Module(subcomponents = HarmonyApplication_HiltComponents.ActivityRetainedC.class)
    abstract interface ActivityRetainedCBuilderModule {
        /**
         * Obtained from the root through the ActivityRetainedComponentBuilderEntryPoint that
         * SingletonC implements.
         */
        @Binds
        ActivityRetainedComponentBuilder bind(
                HarmonyApplication_HiltComponents.ActivityRetainedC.Builder builder);
    }

    /**
     * Installed by SingletonC, so services get a ServiceC directly under the root, outside the
     * activity branch.
     */
    @Module(subcomponents = HarmonyApplication_HiltComponents.ServiceC.class)
    abstract interface ServiceCBuilderModule {
        /**
         * Handed out through the ServiceComponentBuilderEntryPoint on SingletonC.
         */
        @Binds
        ServiceComponentBuilder bind(HarmonyApplication_HiltComponents.ServiceC.Builder builder);
    }

    /**
     * Holds the ViewModel factory module plus one binds module for each of the 25 ViewModels. Each
     * ViewModel listed here also has a key module listed on ActivityRetainedC. Keys and providers
     * are looked up separately, so adding or removing a ViewModel means editing both lists.
     */
    @Subcomponent(modules = {
            HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
            AchievementGroupViewModel_HiltModules.BindsModule.class,
            ActivityViewModel_HiltModules.BindsModule.class,
            AnimatedExpandableListViewModel_HiltModules.BindsModule.class,
            AppStateViewModel_HiltModules.BindsModule.class,
            BillingViewModel_HiltModules.BindsModule.class,
            BookPromotionViewModel_HiltModules.BindsModule.class,
            BookViewModel_HiltModules.BindsModule.class,
            ExerciseViewModel_HiltModules.BindsModule.class,
            ForgotPasswordViewModel_HiltModules.BindsModule.class,
            LoginViewModel_HiltModules.BindsModule.class,
            MainActivityViewModel_HiltModules.BindsModule.class,
            MigrationViewModel_HiltModules.BindsModule.class,
            PlayerViewModel_HiltModules.BindsModule.class,
            PlaylistViewModel_HiltModules.BindsModule.class,
            ProfileViewModel_HiltModules.BindsModule.class,
            RedeemGiftViewModel_HiltModules.BindsModule.class,
            RestorePurchaseViewModel_HiltModules.BindsModule.class,
            SessionStateViewModel_HiltModules.BindsModule.class,
            SessionsViewModel_HiltModules.BindsModule.class,
            SharedDataViewModel_HiltModules.BindsModule.class,
            SignUpViewModel_HiltModules.BindsModule.class,
            SupportViewModel_HiltModules.BindsModule.class,
            VideoExplanationViewModel_HiltModules.BindsModule.class,
            YouTubeVideoViewModel_HiltModules.BindsModule.class,
            YourPlaylistsViewModel_HiltModules.BindsModule.class
    })
    public abstract static class ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {
        // Adds no methods beyond the Hilt builder interface. It is the type that the ViewModelC
        // builder module binds.
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Installs no modules of its own, so it offers only the bindings it inherits from FragmentC
     * and the components above it.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        /**
         * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule.
         */
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * Like ViewWithFragmentC, it installs no modules and relies on the bindings it inherits
     * through ActivityC.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * Installs no modules and implements no injector interfaces, so through it a service sees only
     * what the root component provides.
     */
    @Subcomponent
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * Installs the fragment and view builder modules, which make those subcomponents its children,
     * plus the activity module and the default ViewModel factory module. Through its entry points
     * the activity manager gets the ViewModel factories and the child builders. Through the two
     * injector interfaces, MainActivity and StartActivity receive their field injections.
     */
    @Subcomponent(modules = {
            FragmentCBuilderModule.class,
            ViewCBuilderModule.class,
            HiltWrapper_ActivityModule.class,
            HiltWrapper_DefaultViewModelFactories_ActivityModule.class
    })
    public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, MainActivity_GeneratedInjector, StartActivity_GeneratedInjector, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * Its only child is ViewWithFragmentC. FragmentEntryPoint lets a fragment obtain the default
     * ViewModel factories from this component.
     */
    @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
    public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * Carries the ViewModel key modules at retained scope, so the factory can check whether a
     * requested class is Hilt-managed before any ViewModelC exists. It also installs the lifecycle
     * module and the builder modules that make ActivityC and ViewModelC its children.
     */
    @Subcomponent(modules = {
            ActivityCBuilderModule.class,
            ViewModelCBuilderModule.class,
            HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
            AchievementGroupViewModel_HiltModules.KeyModule.class,
            ActivityViewModel_HiltModules.KeyModule.class,
            AnimatedExpandableListViewModel_HiltModules.KeyModule.class,
            AppStateViewModel_HiltModules.KeyModule.class,
            BillingViewModel_HiltModules.KeyModule.class,
            BookPromotionViewModel_HiltModules.KeyModule.class,
            BookViewModel_HiltModules.KeyModule.class,
            ExerciseViewModel_HiltModules.KeyModule.class,
            ForgotPasswordViewModel_HiltModules.KeyModule.class,
            LoginViewModel_HiltModules.KeyModule.class,
            MainActivityViewModel_HiltModules.KeyModule.class,
            MigrationViewModel_HiltModules.KeyModule.class,
            PlayerViewModel_HiltModules.KeyModule.class,
            PlaylistViewModel_HiltModules.KeyModule.class,
            ProfileViewModel_HiltModules.KeyModule.class,
            RedeemGiftViewModel_HiltModules.KeyModule.class,
            RestorePurchaseViewModel_HiltModules.KeyModule.class,
            SessionStateViewModel_HiltModules.KeyModule.class,
            SessionsViewModel_HiltModules.KeyModule.class,
            SharedDataViewModel_HiltModules.KeyModule.class,
            SignUpViewModel_HiltModules.KeyModule.class,
            SupportViewModel_HiltModules.KeyModule.class,
            VideoExplanationViewModel_HiltModules.KeyModule.class,
            YouTubeVideoViewModel_HiltModules.KeyModule.class,
            YourPlaylistsViewModel_HiltModules.KeyModule.class
    })
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    @Component(
            modules = {
                    ApplicationContextModule.class,
                    ApplicationModule.class,
                    ActivityRetainedCBuilderModule.class,
                    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    ServiceCBuilderModule.class
            })
    @Singleton
    public abstract static class SingletonC implements
            GeneratedComponent,
            HarmonyApplication_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ShareActionReceiver_GeneratedInjector,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent
    {
    }
}

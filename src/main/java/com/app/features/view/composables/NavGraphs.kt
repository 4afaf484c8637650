/*
 * Declares the app's fixed navigation tree as four NavGraph values: a root graph holding two
 * screens and nesting the graphs named start, main and dashboard. Each graph lists the
 * destinations it owns and names one start route, and in every graph here that start route is
 * among its own members or nested graphs. The properties are initialized in declaration order,
 * which root relies on because it refers to the other three.
 */
package com.app.features.view.composables

import com.app.features.view.composables.destinations.AboutUsDestination
import com.app.features.view.composables.destinations.AchievementInfoDestination
import com.app.features.view.composables.destinations.AchievementScreenDestination
import com.app.features.view.composables.destinations.AskPushDestination
import com.app.features.view.composables.destinations.BillingPageDestination
import com.app.features.view.composables.destinations.BookDestination
import com.app.features.view.composables.destinations.BookPromotionDestination
import com.app.features.view.composables.destinations.DashboardDestination
import com.app.features.view.composables.destinations.ForgotPasswordDestination
import com.app.features.view.composables.destinations.LoginDestination
import com.app.features.view.composables.destinations.MainScreenDestination
import com.app.features.view.composables.destinations.MoreAppsDestination
import com.app.features.view.composables.destinations.NavDrawerDestination
import com.app.features.view.composables.destinations.PlayerDestination
import com.app.features.view.composables.destinations.PlaylistAddDestination
import com.app.features.view.composables.destinations.PlaylistAddMultipleDestination
import com.app.features.view.composables.destinations.PlaylistScreenDestination
import com.app.features.view.composables.destinations.PlaylistsListScreenDestination
import com.app.features.view.composables.destinations.ProfileScreenDestination
import com.app.features.view.composables.destinations.RedeemGiftScreenDestination
import com.app.features.view.composables.destinations.ReminderDestination
import com.app.features.view.composables.destinations.RestorePurchaseDestination
import com.app.features.view.composables.destinations.SearchScreenDestination
import com.app.features.view.composables.destinations.SessionsScreenDestination
import com.app.features.view.composables.destinations.SignUpDestination
import com.app.features.view.composables.destinations.SignUpWithMailDestination
import com.app.features.view.composables.destinations.SplashDestination
import com.app.features.view.composables.destinations.StartScreenDestination
import com.app.features.view.composables.destinations.SupportDestination
import com.app.features.view.composables.destinations.TermsDestination
import com.app.features.view.composables.destinations.TipsDestination
import com.app.features.view.composables.destinations.VideoExplanationDestination
import com.app.features.view.composables.destinations.WorkbookDestination
import com.app.features.view.composables.destinations.WorkbookExerciseScreenDestination
import com.app.features.view.composables.destinations.WorkbookFinishDestination
import com.app.features.view.composables.destinations.YoutubeViewDestination

/**
 * As a singleton object, each graph and its destinationsByRoute map is built once on first access
 * and shared by every caller.
 */
object NavGraphs {

    /**
     * Starts at SplashDestination and owns seven destinations, Splash included.
     */
    val start = NavGraph(
        route = "start",
        startRoute = SplashDestination,
        destinations = listOf(
            AskPushDestination,
            ForgotPasswordDestination,
            LoginDestination,
            SignUpDestination,
            SignUpWithMailDestination,
            SplashDestination,
            TermsDestination,
        )
    )

    /**
     * Starts at DashboardDestination and owns twenty-two destinations, among them all six whose
     * NavArgs classes are handled in NavArgsGetters; a route missing from this list is absent from
     * main's destinationsByRoute lookup.
     */
    val main = NavGraph(
        route = "main",
        startRoute = DashboardDestination,
        destinations = listOf(
            NavDrawerDestination,
            AboutUsDestination,
            AchievementInfoDestination,
            AchievementScreenDestination,
            BillingPageDestination,
            BookPromotionDestination,
            DashboardDestination,
            MoreAppsDestination,
            PlayerDestination,
            PlaylistAddDestination,
            PlaylistAddMultipleDestination,
            PlaylistScreenDestination,
            RedeemGiftScreenDestination,
            ReminderDestination,
            RestorePurchaseDestination,
            SearchScreenDestination,
            SupportDestination,
            TipsDestination,
            VideoExplanationDestination,
            WorkbookExerciseScreenDestination,
            WorkbookFinishDestination,
            YoutubeViewDestination,
        ),
    )

    /**
     * Starts at SessionsScreenDestination and owns five destinations; DashboardDestination itself
     * lives in main, not in this graph.
     */
    val dashboard = NavGraph(
        route = "dashboard",
        startRoute = SessionsScreenDestination,
        destinations = listOf(
            BookDestination,
            PlaylistsListScreenDestination,
            ProfileScreenDestination,
            SessionsScreenDestination,
            WorkbookDestination,
        )
    )

    /**
     * Starts at the main graph itself rather than a single screen, which the compiler accepts only
     * because a NavGraph is also a Route. It must stay declared after start, main and dashboard:
     * object properties initialize top to bottom, so moving it above them would hand it null
     * references. Its nestedNavGraphs list is the only place in this object where the three child
     * graphs are attached to the tree.
     */
    val root = NavGraph(
        route = "root",
        startRoute = main,
        destinations = listOf(
            MainScreenDestination,
            StartScreenDestination
        ),
        nestedNavGraphs = listOf(
            start,
            main,
            dashboard
        ),
    )
}

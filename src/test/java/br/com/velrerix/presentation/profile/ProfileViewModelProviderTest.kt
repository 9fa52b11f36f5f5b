/*
 * Checks that ProfileViewModelProvider returns one ProfileViewModel per owner activity, the same
 * on repeated calls.
 */
package br.com.velrerix.presentation.profile

import app.MainActivity
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelProviderTest {
    @After fun tearDown() = stopKoin()

    @Test fun givesEachOwnerItsOwnProfileViewModel() {
        // Each call builds and sets up a fresh MainActivity, so the two providers get different
        // owners.
        fun owner() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val provider = ProfileViewModelProvider(owner(), null, null)

        val profile = provider()
        assertSame(profile, provider())
        assertNotSame(profile, ProfileViewModelProvider(owner(), null, null)())
    }
}

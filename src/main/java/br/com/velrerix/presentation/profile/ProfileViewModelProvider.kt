/*
 * Supplies a ProfileViewModel on demand: each invoke asks Koin for the view model scoped to owner,
 * passing the stored qualifier and parameters, so repeated calls on one owner share its instance.
 */
package br.com.velrerix.presentation.profile

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import profile.ProfileViewModel

class ProfileViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ProfileViewModel {
    override fun invoke(): ProfileViewModel =
        owner.getViewModel(ProfileViewModel::class, qualifier, parameters)
}

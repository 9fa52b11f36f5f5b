/*
 * A view model with no state or behavior of its own.
 */
package profile

import androidx.lifecycle.ViewModel

class ProfileViewModel : ViewModel()

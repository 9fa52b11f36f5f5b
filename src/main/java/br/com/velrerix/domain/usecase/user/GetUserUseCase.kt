/*
 * Returns the user held by the shared Session instance, which may be null.
 */
package br.com.velrerix.domain.usecase.user

import br.com.velrerix.models.User
import w2.Session

class GetUserUseCase {
    fun currentUser(): User? = Session.getInstance().user
}

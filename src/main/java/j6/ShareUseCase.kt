package j6

import br.com.velrerix.common.model.Result
import br.com.velrerix.data.api.ApiClient
import n5.ShareRequest

/**
 * Posts the request to the API, which answers the share text as a JSON string.
 */
class ShareUseCase(private val api: ApiClient) {

    suspend fun execute(request: ShareRequest): Result<String> =
        api.post("share", request, String::class.java)
}

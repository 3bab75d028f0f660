/*
 * Fetches a verification URL and the user's enrollment status from the wallet API and publishes
 * the results, error messages and a loading flag as LiveData. Each fetch sets loading true, runs
 * the call in a coroutine on viewModelScope and clears loading in finally. Failed responses have
 * their error body parsed as JSON by parseError to choose a message.
 */
package co.jalrevel.wallet.ui.ado.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi
import co.jalrevel.wallet.ui.ado.entities.ErrorResponse
import co.jalrevel.wallet.ui.ado.entities.UserEnrollment
import co.jalrevel.wallet.ui.ado.enumtools.RequestStatus

import com.google.gson.Gson

import kotlinx.coroutines.launch

class VerificationViewModel(private val api: TPWalletApi) : ViewModel() {

    /**
     * Each mutable holder is private and exposed read-only, so only this ViewModel writes the
     * values.
     */
    private val _verificationUrl = MutableLiveData<String>()
    val verificationUrl: LiveData<String> get() = _verificationUrl

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _status = MutableLiveData<UserEnrollment>()
    val status: LiveData<UserEnrollment> get() = _status

    /**
     * On success this publishes the body's url, which is null when the body is missing.
     */
    fun fetchVerificationUrl() {
        _isLoading.value = true

        viewModelScope.launch {
            try {
                val response = api.getVerificationUrl()
                if (response.isSuccessful) {
                    _verificationUrl.value = response.body()?.url
                } else {
                    val errorBodyString = response.errorBody()?.string()
                    val errorBody = parseError(errorBodyString)
                    // A 422 shows the server's error text or a generic retry message, and any
                    // other code is prefixed with it, e.g. a 500 with an unparseable body gives
                    // "Error 500: Error desconocido".
                    val message = when {
                        response.code() == 422 -> {
                            errorBody?.error                                ?: "No pudimos completar la validación en este momento. Por favor, inténtalo " +
                                        "nuevamente más tarde."
                        }

                        else -> "Error ${response.code()}: ${errorBody?.error ?: "Error desconocido"}"
                    }
                    _errorMessage.value = message
                }
            } catch (e: Exception) {
                // Any exception from the call, not only network failures, is reported with the
                // same prefix.
                _errorMessage.value = "Error de red: ${e.localizedMessage}"
            } finally {
                // Loading is cleared on every path: success, error response or exception.
                _isLoading.value = false
            }
        }
    }

    /**
     * Same flow as fetchVerificationUrl, but the message never includes the status code.
     */
    fun fetchStatus() {
        _isLoading.value = true

        viewModelScope.launch {
            try {
                val response = api.getStatus()
                if (response.isSuccessful) {
                    val status = response.body()
                    // A missing body sets status to null.
                    _status.value = status
                } else {
                    val errorBodyString = response.errorBody()?.string()
                    val errorBody = parseError(errorBodyString)
                    val message = when {
                        else -> {
                            errorBody?.error                                ?: "No es posible obtener el estado de la solicitud. Por favor, inténtalo " +
                                        "nuevamente más tarde."
                        }
                    }
                    _errorMessage.value = message
                }
            } catch (e: Exception) {
                _errorMessage.value = "Error de red: ${e.localizedMessage}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Matches the exact description string, so null or unknown values return null.
     */
    fun parseStatusToEnum(status: String?): RequestStatus? {
        return RequestStatus.entries.firstOrNull { it.description == status }
    }

    /**
     * Returns null for a null body or when Gson throws, so callers fall back to default messages.
     */
    private fun parseError(errorBody: String?): ErrorResponse? {
        return try {
            errorBody?.let { Gson().fromJson(it, ErrorResponse::class.java) }
        } catch (e: Exception) {
            null
        }
    }
}

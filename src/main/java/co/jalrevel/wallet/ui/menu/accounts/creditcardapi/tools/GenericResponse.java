/*
 * Wraps one StatusResponse as a response object; create sets its public status field directly.
 */
package co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools;

public class GenericResponse {
    public StatusResponse status;

    public static GenericResponse create(StatusResponse status) {
        GenericResponse response = new GenericResponse();
        response.status = status;
        return response;
    }
}

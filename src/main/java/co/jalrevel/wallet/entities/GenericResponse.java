package co.jalrevel.wallet.entities;

import java.io.Serializable;

/**
 * A reply that carries only a status (older endpoints and error bodies).
 */
public class GenericResponse implements Serializable {
    public WalletStatusResponse status;

    public static GenericResponse create(WalletStatusResponse status) {
        GenericResponse response = new GenericResponse();
        response.status = status;
        return response;
    }
}

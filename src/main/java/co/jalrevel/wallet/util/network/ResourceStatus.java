/*
 * Classifies network results for Resource and keeps named int response codes next to the enum
 * values.
 */
package co.jalrevel.wallet.util.network;

public enum ResourceStatus {
    SUCCESS,
    APPLICATION_ERROR,
    RENEW_SESSION,
    SERVER_ERROR,
    ALREADY_REPORTED,
    CREATED,
    OK,
    VALIDATION_FAILED,
    REJECTED_ATTEMPTS,
    WRONG_SENDED_DATA,
    SEND_MESSAGE_NEW_USER,
    NETWORK_ERROR,
    COMMUNICATION_TU_ERROR;

    public static final int UNAUTHORIZED = 401;
    public static final int CONFLICT = 409;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int COMMUNICATION_ERROR = 502;
    public static final int ALERT_TO_NEW_USER = 418;
    public static final int UNPROCESSABLE_ENTITY = 422;

    /**
     * A code of 419 gives RENEW_SESSION, and every other code, including 401, gives
     * APPLICATION_ERROR.
     */
    public static ResourceStatus applicationOrSessionError(int code) {
        if (code == 419) {
            return RENEW_SESSION;
        } else {
            return APPLICATION_ERROR;
        }
    }
}

/*
 * Checked exception that carries a status code alongside the usual message and cause, which
 * callers read back with getStatusCode.
 */
package co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools;

public class JalrevelException extends Exception {

    /**
     * Fixed at construction and never changed afterwards.
     */
    private int statusCode;

    /**
     * Every constructor that takes no status code sets it to 500, so a missing code always reads
     * as 500.
     */
    public JalrevelException() {
        super();
        this.statusCode = 500;
    }

    public JalrevelException(int statusCode) {
        super();
        this.statusCode = statusCode;
    }

    public JalrevelException(String message) {
        super(message);
        this.statusCode = 500;
    }

    public JalrevelException(String message, Throwable cause) {
        super(message, cause);
        this.statusCode = 500;
    }

    public JalrevelException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public JalrevelException(Throwable cause, int statusCode) {
        super(cause);
        this.statusCode = statusCode;
    }

    public JalrevelException(String message, Throwable cause, int statusCode) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

package VeldeTia.Android;

/**
 * One process-wide holder for the last error message, so a call that does not throw can leave a
 * message for its caller to read afterwards. A caller cleans it before the call it checks.
 */
public class ErrorHandler {
    private static ErrorHandler instance;

    private String errorMessage = "";

    private ErrorHandler() {
    }

    public static synchronized ErrorHandler getInstance() {
        if (instance == null) {
            instance = new ErrorHandler();
        }
        return instance;
    }

    /**
     * Leaves an empty message, which callers read as "no error".
     */
    public synchronized void clean() {
        errorMessage = "";
    }

    /**
     * A later message replaces an earlier one.
     */
    public synchronized void setErrorMessage(String message) {
        errorMessage = message;
    }

    public synchronized String getErrorMessage() {
        return errorMessage;
    }
}

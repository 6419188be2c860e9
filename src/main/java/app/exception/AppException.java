/*
 * Unchecked app-wide exception that carries only a message, no cause.
 */
package app.exception;

/**
 * Description: 统一app异常
 */
public class AppException extends RuntimeException{

    public AppException(String message) {
        super(message);
    }
}

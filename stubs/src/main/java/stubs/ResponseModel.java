package stubs;

import lombok.Data;

/**
 * Stand-in for the framework's response envelope: status, message and result.
 */
@Data
public class ResponseModel<T> {
    private int status;
    private String message;
    private T result;
}

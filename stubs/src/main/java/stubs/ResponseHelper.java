package stubs;

/**
 * Stand-in for the framework's response builder.
 */
public class ResponseHelper {

    public static <T> ResponseModel<T> buildResponse(T result) {
        ResponseModel<T> response = new ResponseModel<>();
        response.setStatus(200);
        response.setMessage("SUCCESS");
        response.setResult(result);
        return response;
    }
}

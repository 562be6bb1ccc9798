/*
 * Carries a success flag, an untyped payload and a message; its factories set the message to
 * "success" or "fail" unless one is given.
 */
package result;

public class Result2 {
    public boolean success;

    public Object data;

    public String message;

    public Result2( boolean success, Object data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static Result2 success( Object data) {
        return new Result2( true, data,"success");
    }

    public static Result2 failure() {
        return new Result2( false, null, "fail");
    }

    public static Result2 failureWithMessage( String message) {
        return new Result2( false, null, message);
    }

}

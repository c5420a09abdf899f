/*
 * Checked exception carrying an optional message, built through Exception's constructors.
 */
package velrato.android.common.error;

public class CommonException extends Exception {
    public CommonException(){
        super();
    }
    public CommonException(String msg){
        super(msg);
    }
}

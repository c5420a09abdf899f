/*
 * Pairs the target type that QrCodeUtils stores in scheme, "activity" or "plan", with its numeric
 * id.
 */
package velrato.android.virtuagym;

public class QrResult {
	public String scheme;
	public long id;
	public QrResult (String scheme, long id) {
		this.scheme = scheme;
		this.id = id;
	}
}

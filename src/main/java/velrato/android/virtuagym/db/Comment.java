/*
 * Plain data holder for one comment with the user's id, display name and avatar, bound to JSON
 * keys in lower case with underscores such as comment_id and user_avatar.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Comment {

	@JsonField
    public int commentId;
	@JsonField
    public String comment;
	@JsonField
    public int userId;
	@JsonField
    public String userAvatar;
	@JsonField
    public String userDisplayname;
	@JsonField
    public int timestamp;
}

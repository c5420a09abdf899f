/*
 * Holds one message parsed from JSON and copies it into a new SocialUpdate on request. No database
 * handling lives here.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A message that can be converted into a {@link velrato.android.virtuagym.db.SocialUpdate}.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Message {

    @JsonField
    public String image;
    @JsonField
    public String message;
    @JsonField
    public int messageId;
    @JsonField
    public int nrComments;
    @JsonField
    public int nrLikes;
    @JsonField
    public int timestamp;
    @JsonField
    public String title;
    @JsonField
    public String userAvatar;
    @JsonField
    public String userDisplayname;
    @JsonField
    public int userId;
    @JsonField
    public int userLiked;
    @JsonField
    public String videoUrl;

    /**
     * Builds a new SocialUpdate on each call. messageId serves as both the update id and the sort
     * order, and the update is marked as derived from a message. Comment permission comes from the
     * caller, since a message carries no such field.
     */
    public SocialUpdate toSocialUpdate(boolean commentsAllowed) {
        SocialUpdate update = new SocialUpdate();

        update.updateId = messageId;
        update.userAvatar = userAvatar;
        update.userId = userId;
        update.userDisplayName = userDisplayname;
        update.commentsCount = nrComments;
        update.likesCount = nrLikes;
        update.userLiked = userLiked;
        update.timestamp = timestamp;
        update.message = message;
        update.updateOrder = messageId;
        update.commentsAllowed = commentsAllowed;
        update.image = image;
        update.derivedFromMessage = true;

        // A non-empty video URL is appended after a space, so message "Great run" with videoUrl
        // "v1" becomes "Great run v1".
        if (videoUrl != null && !videoUrl.equals("")) {
            update.message = update.message + " " + videoUrl;
        }

        return update;
    }
}

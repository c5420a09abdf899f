package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.d.a.a.e_2;
import com.d.a.a.m;

import java.io.IOException;

public final class Comment$$JsonObjectMapper extends JsonMapper<Comment> {
  @Override
  public Comment parse(com.d.a.a.i jp) throws IOException {
    return _parse(jp);
  }

  /**
   * Returns null rather than an instance when the value compared below is not START_OBJECT.
   * Missing keys leave ints at 0 and Strings null.
   */
  public static Comment _parse(com.d.a.a.i jp) throws IOException {
    Comment instance = new Comment();
    if (jp.c() == null) {
      jp.a();
    }
    if (jp.c() != m.START_OBJECT) {
      jp.b();
      return null;
    }
    while (jp.a() != m.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      parseField(instance, fieldName, jp);
      jp.b();
    }
    return instance;
  }

  /**
   * Unknown keys are skipped, so extra keys in the input do not break parsing.
   */
  public static void parseField(Comment instance, String fieldName, com.d.a.a.i jp) throws IOException {
    if ("comment".equals(fieldName)) {
      instance.comment = jp.a((String) null);
    } else if ("comment_id".equals(fieldName)) {
      instance.commentId = jp.k();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jp.k();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jp.a((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayname = jp.a((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jp.k();
    }
  }

  @Override
  public void serialize(Comment object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jgen, writeStartAndEnd);
  }

  /**
   * comment_id, timestamp and user_id are always written, even at 0. The three Strings are written
   * only when non-null.
   */
  public static void _serialize(Comment object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }

    if (object.comment != null) {
      jgen.a("comment", object.comment);
    }
    jgen.a("comment_id", object.commentId);
    jgen.a("timestamp", object.timestamp);
    if (object.userAvatar != null) {
      jgen.a("user_avatar", object.userAvatar);
    }
    if (object.userDisplayname != null) {
      jgen.a("user_displayname", object.userDisplayname);
    }
    jgen.a("user_id", object.userId);
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}

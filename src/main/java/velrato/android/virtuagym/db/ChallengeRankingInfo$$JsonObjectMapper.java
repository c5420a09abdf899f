package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.d.a.a.e_2;
import com.d.a.a.m;

import java.io.IOException;

public final class ChallengeRankingInfo$$JsonObjectMapper extends JsonMapper<ChallengeRankingInfo> {
  @Override
  public ChallengeRankingInfo parse(com.d.a.a.i jp) throws IOException {
    return _parse(jp);
  }

  /**
   * Returns null rather than an instance when the value compared below is not START_OBJECT. Keys
   * never seen leave fields at 0, false or null.
   */
  public static ChallengeRankingInfo _parse(com.d.a.a.i jp) throws IOException {
    ChallengeRankingInfo instance = new ChallengeRankingInfo();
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
   * Keys are the Java field names in snake_case. Any other key is skipped.
   */
  public static void parseField(ChallengeRankingInfo instance, String fieldName, com.d.a.a.i jp) throws IOException {
    if ("dif_since_start".equals(fieldName)) {
      instance.difSinceStart = jp.a((String) null);
    } else if ("in_progress".equals(fieldName)) {
      // Read as a JSON boolean here, while the table keeps it as an INTEGER.
      instance.inProgress = jp.n();
    } else if ("ranking".equals(fieldName)) {
      instance.ranking = jp.k();
    } else if ("unit".equals(fieldName)) {
      instance.unit = jp.a((String) null);
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jp.a((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayname = jp.a((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jp.k();
    }
  }

  @Override
  public void serialize(ChallengeRankingInfo object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jgen, writeStartAndEnd);
  }

  /**
   * in_progress, ranking and user_id are always written. The four String fields are written only
   * when non-null.
   */
  public static void _serialize(ChallengeRankingInfo object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }

    if (object.difSinceStart != null) {
      jgen.a("dif_since_start", object.difSinceStart);
    }
    jgen.a("in_progress", object.inProgress);
    jgen.a("ranking", object.ranking);
    if (object.unit != null) {
      jgen.a("unit", object.unit);
    }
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

package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzaq;
import com.google.android.gms.internal.ads.zzl;
import com.google.android.gms.internal.ads.zzr;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public abstract class HttpStackAdapter
  implements LegacyHttpStack
{
  /**
   * Converts the result of executeRequest into an Apache HttpResponse for callers of the older
   * stack interface.
   */
  @Override
  @Deprecated
  public final HttpResponse performRequest(zzr<?> paramzzr, Map<String, String> paramMap)
    throws IOException, HttpStackException
  {
    zzaq localzzaq = executeRequest(paramzzr, paramMap);
    // The status line is always HTTP/1.1 with an empty reason phrase, whatever the real response
    // used.
    ProtocolVersion localProtocolVersion = new ProtocolVersion("HTTP", 1, 1);
    BasicStatusLine localBasicStatusLine = new BasicStatusLine(localProtocolVersion, localzzaq.getStatusCode(), "");
    BasicHttpResponse localBasicHttpResponse = new BasicHttpResponse(localBasicStatusLine);
    ArrayList localArrayList = new ArrayList();
    // Headers are copied in the order zzq returns them, so repeated names stay as separate
    // headers.
    for (zzl localzzl : localzzaq.zzq()) {
      localArrayList.add(new BasicHeader(localzzl.getName(), localzzl.getValue()));
    }
    localBasicHttpResponse.setHeaders((Header[])localArrayList.toArray(new Header[localArrayList.size()]));
    InputStream localInputStream = localzzaq.getContent();
    // A response with no body stream gets no entity at all, so callers see a null entity rather
    // than an empty one.
    if (localInputStream != null)
    {
      BasicHttpEntity localBasicHttpEntity = new BasicHttpEntity();
      localBasicHttpEntity.setContent(localInputStream);
      localBasicHttpEntity.setContentLength(localzzaq.getContentLength());
      localBasicHttpResponse.setEntity(localBasicHttpEntity);
    }
    return localBasicHttpResponse;
  }
  
  /**
   * Subclasses perform the request. performRequest only converts the result.
   */
  public abstract zzaq executeRequest(zzr<?> paramzzr, Map<String, String> paramMap)
    throws IOException, HttpStackException;
}

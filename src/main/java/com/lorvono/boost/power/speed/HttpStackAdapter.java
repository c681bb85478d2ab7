/*
 * Adapts a request executor that returns zzaq to the org.apache.http HttpResponse interface.
 * Subclasses implement executeRequest. performRequest calls it once, then copies the status code,
 * each zzl header as a name/value pair, and any body stream with its length into a
 * BasicHttpResponse.
 */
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
  @Override
  @Deprecated
  public final HttpResponse performRequest(zzr<?> request, Map<String, String> additionalHeaders)
    throws IOException, HttpStackException
  {
    zzaq response = executeRequest(request, additionalHeaders);
    // The protocol is always reported as HTTP/1.1, with an empty reason phrase.
    ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
    BasicStatusLine statusLine = new BasicStatusLine(protocolVersion, response.getStatusCode(), "");
    BasicHttpResponse httpResponse = new BasicHttpResponse(statusLine);
    ArrayList<Header> headers = new ArrayList<>();
    for (zzl header : response.zzq()) {
      headers.add(new BasicHeader(header.getName(), header.getValue()));
    }
    httpResponse.setHeaders(headers.toArray(new Header[headers.size()]));
    InputStream content = response.getContent();
    // When content is null no entity is set, so getEntity() on the result returns null.
    if (content != null)
    {
      BasicHttpEntity entity = new BasicHttpEntity();
      entity.setContent(content);
      entity.setContentLength(response.getContentLength());
      httpResponse.setEntity(entity);
    }
    return httpResponse;
  }
  
  /**
   * Performs the actual request. Its IOException and HttpStackException pass straight out of
   * performRequest.
   */
  public abstract zzaq executeRequest(zzr<?> request, Map<String, String> additionalHeaders)
    throws IOException, HttpStackException;
}

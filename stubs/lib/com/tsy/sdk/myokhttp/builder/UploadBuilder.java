// Stand-in for the customised MyOkHttp library (com.tsy.sdk.myokhttp): multipart file upload builder.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadBuilder extends OkHttpRequestBuilder<UploadBuilder> {

    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    private final Map<String, File> files = new LinkedHashMap<>();

    public UploadBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public UploadBuilder addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected Request buildRequest(IResponseHandler responseHandler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(MEDIA_TYPE_STREAM, entry.getValue()));
        }
        return requestBuilder().post(new ProgressRequestBody(body.build(), responseHandler)).build();
    }

    /** Reports the bytes written so far to onProgress on the main thread. */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final IResponseHandler responseHandler;

        ProgressRequestBody(RequestBody body, IResponseHandler responseHandler) {
            this.body = body;
            this.responseHandler = responseHandler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long current = written;
                    MyOkHttp.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandler.onProgress(current, total);
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}

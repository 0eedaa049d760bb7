package cn.weldetor.base.oss;

import cn.weldetor.base.PxBaseApplication;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

public class OssUtils {

    private OssUtils() {
    }
    /**
     * Builds a new client on every call, using the application context, so each upload gets its
     * own client and credential provider.
     */
    public static OSS getIns() {
        // The provider requests temporary credentials from this endpoint rather than holding keys
        // in the app. The system properties lk.oss.sts and lk.oss.endpoint point both elsewhere.
        OSSAuthCredentialsProvider credential = new OSSAuthCredentialsProvider(System.getProperty("lk.oss.sts", "https://example.com"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        return new OSSClient(PxBaseApplication.getInstance(), System.getProperty("lk.oss.endpoint", "http://oss-cn-hangzhou.aliyuncs.com"), credential, conf);
    }

    /**
     * OSS 上传
     *
     * @param file     路径
     * @param progress 进度监听
     * @param act      上传监听
     * @return 上传任务
     */
    public static OSSAsyncTask OssUpLoad(File file, OSSProgressCallback<PutObjectRequest> progress, OSSCompletedCallback<PutObjectRequest, PutObjectResult> act) {
        // A null file gives a null task and neither callback ever fires, so callers must check the
        // return value.
        if (file == null) {
            return null;
        }

        OSS oss = getIns();
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest("examplebucket",
                "exampledir/exampleobject.txt",
                file.getPath());
        // Progress and completion are reported only through the callbacks; the returned task can
        // be used to cancel or wait.
        put.setProgressCallback(progress);
        return oss.asyncPutObject(put, act);
    }

}

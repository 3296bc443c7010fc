// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Client of the COS cloud storage. The cloud service cannot be reached here, so putObject keeps the object on this
 * machine, under the app's files dir in cos/&lt;bucket&gt;/&lt;cosPath&gt;, and its accessUrl is that file's URL.
 */
public class CosXmlSimpleService {
    public static final String MSG_NOT_AVAILABLE = "COS service not available";

    private final File root;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        root = context == null ? null : new File(context.getFilesDir(), "cos");
    }

    /** Uploads synchronously: the file (srcPath) or the bytes are copied into the bucket's folder. */
    public PutObjectResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        if (root == null) throw new CosXmlClientException(MSG_NOT_AVAILABLE);
        File target = new File(new File(root, request.getBucket()), request.getCosPath());
        try {
            target.getParentFile().mkdirs();
            if (request.getData() != null) Files.write(target.toPath(), request.getData());
            else Files.copy(new File(request.getSrcPath()).toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            throw new CosXmlClientException(e.toString());
        }
        PutObjectResult result = new PutObjectResult();
        result.accessUrl = target.toURI().toString();
        return result;
    }
}

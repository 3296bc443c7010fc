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
import java.nio.file.StandardCopyOption;

/**
 * Client of the COS cloud storage. The storage is a folder on this machine: an object is the file
 * {@code <root>/<bucket>/<cosPath>}, root being -Dbellevik.cos.dir (default: the temp dir's bellevik-cos),
 * and its accessUrl is that file's file: URL.
 */
public class CosXmlSimpleService {
    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
    }

    public static File objectFile(String bucket, String cosPath) {
        File root = new File(System.getProperty("bellevik.cos.dir", new File(System.getProperty("java.io.tmpdir"), "bellevik-cos").getPath()));
        return new File(new File(root, bucket == null ? "" : bucket), cosPath.startsWith("/") ? cosPath.substring(1) : cosPath);
    }

    /** Uploads synchronously: the file (srcPath) or the bytes (data) become the object. */
    public PutObjectResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        File to = objectFile(request.getBucket(), request.getCosPath());
        try {
            to.getParentFile().mkdirs();
            if (request.getData() != null) Files.write(to.toPath(), request.getData());
            else Files.copy(new File(request.getSrcPath()).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            throw new CosXmlClientException("upload failed: " + e);
        }
        PutObjectResult result = new PutObjectResult();
        result.accessUrl = to.toURI().toString();
        return result;
    }
}

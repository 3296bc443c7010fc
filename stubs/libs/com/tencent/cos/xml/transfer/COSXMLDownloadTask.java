// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.model.object.GetObjectRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Download of one object into saveDir/saveName; its result callbacks carry the GetObjectRequest. */
public class COSXMLDownloadTask extends COSXMLTask {
    private final GetObjectRequest request;

    COSXMLDownloadTask(GetObjectRequest request) {
        super(request);
        this.request = request;
    }

    @Override
    String transfer() throws Exception {
        File from = CosXmlSimpleService.objectFile(request.getBucket(), request.getCosPath());
        if (!from.isFile()) throw new FileNotFoundException("NoSuchKey: " + request.getCosPath());
        File to = new File(request.getSavePath(), request.getSaveName());
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return from.toURI().toString();
    }

    @Override
    long size() {
        return CosXmlSimpleService.objectFile(request.getBucket(), request.getCosPath()).length();
    }
}

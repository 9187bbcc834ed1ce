/*
 * Exposes three POST endpoints under /index: one XML exchange and two uploads that return the
 * uploaded bytes as text. The XML handler binds its body to Teacher but never reads it, and always
 * answers with the same fixed document.
 */
package cn.solrino.demo;

import cn.hutool.core.lang.Dict;
import cn.hutool.core.util.XmlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Slf4j
@RestController
@RequestMapping("/index")
public class IndexController {

    @PostMapping(
            consumes = {MediaType.APPLICATION_XML_VALUE,MediaType.TEXT_XML_VALUE},
            produces = MediaType.APPLICATION_XML_VALUE+";charset=utf-8"
    )
    public Object ruleTest(@RequestBody final Teacher request){
        String respStr = "<Response>\n" +
                "<getUserSubInfoResp>\n" +
                "    <streamingNo>xxx1</streamingNo>\n" +
                "    <sumPage>0</sumPage>\n" +
                "    <resultCode>0</resultCode>\n" +
                "</getUserSubInfoResp>\n" +
                "</Response>";
        // Round-trips the fixed text through a map, so the reply is rebuilt under a Response root
        // rather than sent exactly as written.
        return XmlUtil.mapToXmlStr(XmlUtil.xmlToMap(respStr), "Response");
    }


    @PostMapping(
            value = "/file",
            consumes = MediaType.MULTIPART_FORM_DATA_VALUE
    )
    public Object uploadFile(@RequestPart("file") MultipartFile file) throws IOException {
        // Decodes with the platform default charset, so non-text or differently encoded files may
        // come back garbled.
        String s = new String(file.getBytes());
        return Dict.create().set("test",s);
    }

    @PostMapping(
            value = "/files",
            consumes = MediaType.APPLICATION_OCTET_STREAM_VALUE
    )
    public List<Dict> uploadBinaryFile(@RequestBody byte[] fileData) {
        String s = new String(fileData);
        List<Dict> list = new ArrayList<>();
        // Both entries carry the same key and text, so the reply lists the content twice.
        list.add(Dict.create().set("test111",s));
        list.add(Dict.create().set("test111",s));

        return list;
    }
}

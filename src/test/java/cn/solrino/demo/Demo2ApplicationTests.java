/*
 * Drives the application's HTTP endpoints through MockMvc against the full Spring context, without
 * starting a real server. Each test sends one well-formed request and checks its status and body,
 * then sends a malformed or incomplete request to the same endpoint and expects 400 Bad Request.
 */
package cn.solrino.demo;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

/**
 * AutoConfigureMockMvc provides the MockMvc bean, which runs requests through the dispatcher
 * in-process.
 */
@SpringBootTest
@AutoConfigureMockMvc
class Demo2ApplicationTests {

    @Autowired
    private MockMvc mvc;

    @Test
    void tokenEchoesJson() throws Exception {
        // Strict JSON comparison (true) fails on any extra field in the response, so the body must
        // hold exactly a=1 and b="x".
        mvc.perform(post("/api-auth/oauth/token").contentType(MediaType.APPLICATION_JSON).content("{\"a\":1,\"b\":\"x\"}"))
                .andExpect(status().isOk())
                .andExpect(content().json("{\"a\":1,\"b\":\"x\"}", true));
        // With no body at all, the endpoint is expected to reject the request rather than echo an
        // empty object.
        mvc.perform(post("/api-auth/oauth/token").contentType(MediaType.APPLICATION_JSON))
                .andExpect(status().isBadRequest());
    }

    @Test
    void indexAnswersXml() throws Exception {
        mvc.perform(post("/index").contentType(MediaType.APPLICATION_XML).content("<Request><SessionBody>s</SessionBody></Request>"))
                .andExpect(status().isOk())
                .andExpect(content().contentTypeCompatibleWith(MediaType.APPLICATION_XML))
                .andExpect(content().string(containsString("<Response><getUserSubInfoResp>")))
                .andExpect(content().string(containsString("<resultCode>0</resultCode>")));
        // The XML is cut off after the opening SessionBody tag, so parsing should fail and give
        // 400.
        mvc.perform(post("/index").contentType(MediaType.TEXT_XML).content("<Request><SessionBody>"))
                .andExpect(status().isBadRequest());
    }

    @Test
    void fileReturnsItsText() throws Exception {
        // The part name "file" is the one the endpoint is expected to read; its bytes "hello" come
        // back as the test field.
        mvc.perform(multipart("/index/file").file(new MockMultipartFile("file", "a.txt", "text/plain", "hello".getBytes())))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.test").value("hello"));
        // Same content under the part name "other" is expected to be rejected, so the required
        // part is missing.
        mvc.perform(multipart("/index/file").file(new MockMultipartFile("other", "hello".getBytes())))
                .andExpect(status().isBadRequest());
    }

    @Test
    void filesReturnsTwoEntries() throws Exception {
        // The single body "data" is expected to appear in both of the two array entries.
        mvc.perform(post("/index/files").contentType(MediaType.APPLICATION_OCTET_STREAM).content("data"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].test111").value("data"))
                .andExpect(jsonPath("$[1].test111").value("data"));
        // An empty octet-stream body is expected to be rejected.
        mvc.perform(post("/index/files").contentType(MediaType.APPLICATION_OCTET_STREAM))
                .andExpect(status().isBadRequest());
    }
}

/*
 * Binds the XML endpoint's body, read from a root element named Request.
 */
package cn.solrino.demo;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import lombok.Data;

@Data
@JacksonXmlRootElement(localName = "Request")
public class Teacher {

    private String SessionBody;
}

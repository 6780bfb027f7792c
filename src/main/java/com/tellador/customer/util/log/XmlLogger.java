/*
 * Indents XML text and writes it to the debug log line by line, header first, between two
 * LogBorder calls. Lines that LogBorder reports as ignored are skipped.
 */
package com.tellador.customer.util.log;

import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XmlLogger {

    public static String formatXml(String content) {
        try {
            StreamSource source = new StreamSource(new StringReader(content));
            StreamResult result = new StreamResult(new StringWriter());

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Sets two spaces of indentation per nesting level.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(source, result);

            // Adds a line break after the first ">", which puts the opening declaration or tag on
            // its own line; on any failure the stack trace is printed and the raw content is
            // returned instead.
            return result.getWriter().toString().replaceFirst(">", ">\n");
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
    }

    public static void printXml(String tag, String content, String header) {
        // Null content logs the header followed by a placeholder and skips formatting.
        String xml = (content != null) ? (header + "\n" + formatXml(content)) : (header + "Log with null object");
        LogBorder.setBorder(tag, true);
        String[] lines = xml.split(LogUtil.LINE_SEPARATOR);
        for (String line : lines) {
            if (!LogBorder.isIgnoredLine(line)) {
                Log.d(tag, "║ " + line);
            }
        }
        LogBorder.setBorder(tag, false);
    }
}

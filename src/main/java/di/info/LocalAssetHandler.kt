/*
 * Serves HTML from a NanoHTTPD server bound to localhost port 8080 and picks the page by request
 * path. The mobile_script page defines a window.sf object whose result callbacks pass their rows,
 * as JSON text, to android.getInfo. That page then loads savefrom_response.html in an iframe named
 * sf_frame. The savefrom_response.html path returns whatever responseHtml holds when it is
 * requested, so the field must be set before the iframe loads. Any other path gets an empty
 * placeholder page, and nothing is answered until start() is called.
 */
package di.info

import fi.iki.elonen.NanoHTTPD as HttpServer
import fi.iki.elonen.NanoHTTPD.IHTTPSession as HttpSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoHTTPD.IHTTPSession as Session

class LocalAssetHandler : HttpServer("localhost", 8080) {

    /**
     * http://localhost:<port_number>/android_asset/savefrom_response.html
     */
    var responseHtml: String = ""
        /**
         * Any caller can set the field, and the last value written is served to every later
         * request. The default empty string yields an empty body.
         */
        set

    /**
     * Paths are compared with exact string equality, so any variation falls through to the
     * placeholder page.
     */
    override fun serve(session: Session): Response {
        if ((session as HttpSession).uri == "/android_asset/mobile_script.html") {
            // In videoResult, result and audioResult, showRows forwards to show, which stringifies
            // the rows for android.getInfo. If the page has no global android object, that call
            // throws; finishRequest and enableElement do nothing.
            return newFixedLengthResponse(Response.Status.OK, "text/html",
                "<html>\n" +
                        "<head>\n" +
                        "    <meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "<script type=\"text/javascript\">\n" +
                        "window.sf = {\n" +
                        "  finishRequest:function(){},\n" +
                        "  enableElement: function(){},\n" +
                        "  videoResult : {\n" +
                        "    showRows: function(rows, hosting) {\n" +
                        "      this.show(rows);\n" +
                        "    },\n" +
                        "    show: function(param){\n" +
                        "      android.getInfo(JSON.stringify(param));\n" +
                        "    }\n" +
                        "  },\n" +
                        "  result : {\n" +
                        "    showRows: function(rows, hosting) {\n" +
                        "      this.show(rows);\n" +
                        "    },\n" +
                        "    show: function(param){\n" +
                        "      android.getInfo(JSON.stringify(param));\n" +
                        "    }\n" +
                        "  },\n" +
                        "  audioResult : {\n" +
                        "    showRows: function(rows, hosting) {\n" +
                        "      this.show(rows);\n" +
                        "    },\n" +
                        "    show: function(param){\n" +
                        "      android.getInfo(JSON.stringify(param));\n" +
                        "    }\n" +
                        "  }\n" +
                        "};\n" +
                        "</script>\n" +
                        "<div id=\"sf_result\">hi there</div>\n" +
                        "<iframe name=\"sf_frame\" src=\"http://localhost:8080/android_asset/savefrom_response.html\"></iframe>\n" +
                        "</body>\n" +
                        "</html>")
        } else if (session.uri != "/android_asset/savefrom_response.html") {
            // This fallback covers every path except the two named pages, such as a favicon
            // request.
            return newFixedLengthResponse(Response.Status.OK,
                "text/html",
                "<html>" +
                        "<head>" +
                        "<meta name=\"viewport\" content=\"width=device-width, minimum-scale=0.1\">" +
                        "<title>favicon.ico (16×16)</title>" +
                        "</head>" +
                        "<body>" +
                        "</body>" +
                        "</html>")
        }
        return newFixedLengthResponse(Response.Status.OK,
            "text/html",
            responseHtml)
    }
}

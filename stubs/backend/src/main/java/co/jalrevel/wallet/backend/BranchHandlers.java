/*
 * The stand-in of the app's backend for this project: Branch's API, the calls that the app's Branch
 * SDK (io.branch.sdk.android 5.2.0) makes, under /v1/. A link (v1/url) is made from the data it is
 * asked for, at its alias (another link's alias is a conflict, 409) or at an id of its own, on the
 * app's attribution domain; the install or open of the app (v1/install, v1/open) with a link that it
 * made is answered with that link's data as Branch's referring parameters; the identity, events and
 * logout are answered plainly. It is served over HTTPS too, since the SDK takes only an https base
 * URL (Branch.setAPIUrl): its key and self-signed certificate for 127.0.0.1 are made by the JDK's
 * keytool once per process, and clientSocketFactory() trusts it besides the JDK's own authorities.
 */
package co.jalrevel.wallet.backend;

import co.jalrevel.wallet.backend.BackendServer.ApiError;
import co.jalrevel.wallet.backend.BackendServer.Req;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

final class BranchHandlers {

    /** The app's attribution domain, where its links are. */
    private static final String DOMAIN = State.appConstant("backend.branchDomain", "co.jalrevel.wallet.util.analytics.DeepLink",
            "ATTRIBUTION_LINK_JALREVEL", "127.0.0.1");

    private static KeyStore key;

    private BranchHandlers() {
    }

    static void register(BackendServer s) {
        // the links made, by their URL, and the identity set on each device (its bundle token)
        Map<String, JsonObject> links = new LinkedHashMap<>();
        Map<String, String> identities = new LinkedHashMap<>();
        s.open("POST", "/v1/url", r -> {
            String alias = r.str("alias");
            String url = "https://" + DOMAIN + "/" + (alias != null && !alias.isEmpty() ? alias : UUID.randomUUID().toString().replace("-", "").substring(0, 11));
            synchronized (links) {
                JsonObject made = links.get(url);
                if (made != null && !Objects.equals(made.get("data"), r.body.get("data"))) throw new ApiError(409, "El alias " + alias + " ya es de otro enlace");
                links.put(url, r.body);
            }
            BackendServer.log("enlace de Branch " + url);
            return Json.obj("url", url);
        });
        for (String path : new String[]{"/v1/install", "/v1/open"}) {
            s.open("POST", path, r -> {
                String device = r.str("randomized_bundle_token") != null ? r.str("randomized_bundle_token") : UUID.randomUUID().toString();
                JsonObject link = links.get(clicked(r));
                JsonObject params = link != null && link.get("data") instanceof JsonObject ? link.getAsJsonObject("data").deepCopy() : new JsonObject();
                if (link != null) {
                    for (String field : new String[]{"channel", "feature", "campaign", "stage", "tags"}) {
                        if (link.has(field)) params.add("~" + field, link.get(field));
                    }
                    params.addProperty("~referring_link", clicked(r));
                    params.addProperty("+match_guaranteed", true);
                }
                params.addProperty("+clicked_branch_link", link != null);
                params.addProperty("+is_first_session", path.equals("/v1/install"));
                JsonObject reply = session(r, device, identities);
                reply.addProperty("data", params.toString());
                return reply;
            });
        }
        s.open("POST", "/v1/profile", r -> {
            String device = r.str("randomized_bundle_token");
            identities.put(device, r.str("identity"));
            JsonObject reply = session(r, device, identities);
            reply.addProperty("referring_data", "{}");
            return reply;
        });
        s.open("POST", "/v1/logout", r -> {
            identities.remove(r.str("randomized_bundle_token"));
            return session(r, r.str("randomized_bundle_token"), identities);
        });
        s.open("POST", "/v1/event", r -> new JsonObject());
    }

    /** The link that the app was opened with, as the SDK sends it, without its query. */
    private static String clicked(Req r) {
        String url = r.str("android_app_link_url");
        return url == null ? null : url.replaceAll("[?#].*$", "");
    }

    /** A new session of the device: its tokens, its identity and its own link. */
    private static JsonObject session(Req r, String device, Map<String, String> identities) {
        return Json.obj("session_id", UUID.randomUUID().toString(), "randomized_bundle_token", device,
                "randomized_device_token", r.str("randomized_device_token") != null ? r.str("randomized_device_token") : UUID.randomUUID().toString(),
                "identity", identities.get(device), "link", "https://" + DOMAIN + "/?%24randomized_bundle_token=" + device);
    }

    /** The server's TLS: the stand-in's key and certificate. */
    static SSLContext serverTls() throws IOException {
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(key(), new char[0]);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, new SecureRandom());
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** A client's TLS that trusts the JDK's authorities and the stand-in's certificate. */
    static SSLSocketFactory clientSocketFactory() {
        try {
            KeyStore trusted = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"), (char[]) null);
            trusted.setCertificateEntry("backend-stand-in", key().getCertificate("stand-in"));
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), new SecureRandom());
            return tls.getSocketFactory();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized KeyStore key() throws IOException, GeneralSecurityException {
        if (key != null) return key;
        File file = File.createTempFile("backend-stand-in", ".p12");
        file.delete();
        String password = UUID.randomUUID().toString();
        try {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "stand-in", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                    "-validity", "2", "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", password)
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes());
            if (keytool.waitFor() != 0) throw new IOException("keytool: " + output);
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, password.toCharArray());
            }
            // the key's own password is the store's: kept under an empty one in memory
            store.setKeyEntry("stand-in", store.getKey("stand-in", password.toCharArray()), new char[0],
                    store.getCertificateChain("stand-in"));
            return key = store;
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            file.delete();
        }
    }
}

// A stand-in for the app's backend server, which can't be had here: sign-up, log-in, password
// reset, the profile (photo included), tracking settings, devices and coach invitations.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Fail;
import static backend.BackendServer.Req;
import static backend.BackendServer.Res;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.obj;
import static backend.Store.str;

final class Accounts {

    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    private static final List<String> PERMISSIONS = List.of("recovery", "sleep", "activity", "hrv", "training", "profile");

    private final Store store;

    private Accounts(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        Accounts a = new Accounts(s.store);
        s.open("POST", "auth/signup/", a::signup);
        s.open("POST", "auth/login/", a::login);
        s.open("POST", "auth/password/reset/", a::resetPassword);
        s.open("GET", "check-display", r -> ok(Store.json(a.displayTaken(r.q("name"), r.user))));
        s.open("GET", "media/{name}", r -> {
            byte[] data = a.store.media.get(r.arg(0));
            if (data == null) throw fail(404, "detail", "Not found.");
            return new Res(200, data, r.arg(0).endsWith(".png") ? "image/png" : "image/jpeg");
        });
        s.on("POST", "auth/logout/", r -> {
            r.user.token = null;
            return BackendServer.detail("Successfully logged out.");
        });
        s.on("GET", "auth/me/", r -> ok(r.user.user));
        s.on("PATCH", "auth/me/", a::patchMe);
        s.on("POST", "auth/me/email/", a::changeEmail);
        s.on("DELETE", "auth/deactivate/", r -> {
            a.store.remove(r.user);
            return new Res(204, null, "application/json");
        });
        s.on("GET", "auth/me/tracking-settings/", r -> BackendServer.page(r, a.store.mine("tracking-settings", r.user)));
        s.on("PATCH", "auth/me/tracking-settings/{id}/", r -> {
            JsonObject t = a.store.own("tracking-settings", r.user, r.arg(0)), j = r.json();
            for (String k : new String[] {"calories", "sleep", "activity"}) {
                if (str(j, k) != null) t.addProperty(k, str(j, k));
            }
            return ok(t);
        });
        s.on("POST", "devices/", a::addDevice);
        s.on("GET", "devices/{id}/", r -> ok(a.store.own("devices", r.user, r.arg(0))));
        s.on("GET", "users/invitations/pending/", r -> ok(a.invitations(r, "pending")));
        s.on("GET", "users/invitations/accepted/", r -> ok(a.invitations(r, "accepted")));
        s.on("GET", "users/invitations/{id}/accept/", r -> a.answer(r, "pending", "accepted"));
        s.on("POST", "users/invitations/{id}/deny/", r -> a.answer(r, "pending", "denied"));
        s.on("POST", "users/invitations/{id}/revoke/", r -> a.answer(r, "accepted", "revoked"));
        s.on("PATCH", "users/invitations/{id}/permissions/", a::permissions);
    }

    /** JSON or, with a photo, multipart with JSON parts profile and tracking_settings. */
    private Res signup(Req r) {
        Map<String, byte[]> parts = r.multipart() ? r.parts() : null;
        JsonObject j = parts == null ? r.json() : new JsonObject();
        if (parts != null) {
            for (String k : new String[] {"email", "password1", "password2", "first_name", "last_name"}) {
                if (parts.containsKey(k)) j.addProperty(k, utf8(parts.get(k)));
            }
            for (String k : new String[] {"profile", "tracking_settings"}) {
                if (parts.containsKey(k)) j.add(k, JsonParser.parseString(utf8(parts.get(k))));
            }
        }
        String email = str(j, "email") == null ? "" : str(j, "email").trim();
        String password = str(j, "password1");
        JsonObject profile = Store.child(j, "profile");
        JsonObject errors = new JsonObject();
        if (!email.matches(EMAIL)) {
            errors.add("email", Store.json(List.of("Enter a valid email address.")));
        } else if (store.byEmail(email) != null) {
            errors.add("email", Store.json(List.of("A user is already registered with this e-mail address.")));
        }
        if (password == null || password.length() < 8) {
            errors.add("password1", Store.json(List.of("This password is too short. It must contain at least 8 characters.")));
        } else if (!password.equals(str(j, "password2"))) {
            errors.add("password1", Store.json(List.of("The two password fields didn't match.")));
        }
        if (displayTaken(str(profile, "display"), null)) {
            errors.addProperty("display", "This display name is already in use.");
        }
        if (errors.size() > 0) throw new Fail(400, errors);

        Store.Account a = store.newAccount(email, password);
        a.user.addProperty("first_name", str(j, "first_name") == null ? "" : str(j, "first_name"));
        a.user.addProperty("last_name", str(j, "last_name") == null ? "" : str(j, "last_name"));
        Store.merge(a.profile(), profile, "public_id", "mugshot");
        a.profile().addProperty("date_joined", Store.stamp(System.currentTimeMillis()));
        if (parts != null) setPhoto(r, a, parts);
        JsonObject tracking = obj("calories", "none", "sleep", "none", "activity", "none");
        JsonObject t = store.insert("tracking-settings", a, Store.merge(tracking, Store.child(j, "tracking_settings")));
        t.add("user", t.get("owner"));
        return BackendServer.status(201, obj("public_id", a.publicId(), "detail", "Your account has been created. You can log in now."));
    }

    private Res login(Req r) {
        JsonObject j = r.json();
        Store.Account a = store.byEmail(str(j, "email"));
        if (a == null || !store.checkPassword(a, str(j, "password"))) {
            throw fail(400, "__all__", List.of("Unable to log in with provided credentials."));
        }
        if (a.token == null) a.token = Store.randomHex(20);
        return ok(obj("user_id", Integer.parseInt(a.pk()), "token", a.token, "user", a.user));
    }

    /** Form field email; a known address gets a reset token (there is no mail to send it by here). */
    private Res resetPassword(Req r) {
        String email = r.form().get("email");
        Store.Account a = store.byEmail(email);
        if (a == null) {
            throw fail(400, "email", List.of("There is no user registered with this e-mail address."));
        }
        a.resetToken = Store.randomHex(16);
        return ok(obj("detail", "Password reset e-mail has been sent.", "email", null));
    }

    private boolean displayTaken(String name, Store.Account except) {
        if (name == null || name.isBlank()) return false;
        for (Store.Account a : store.accounts) {
            if (a != except && name.trim().equalsIgnoreCase(String.valueOf(str(a.profile(), "display")).trim())) return true;
        }
        return false;
    }

    /** JSON with the names and profile fields to change (mugshot:null removes the photo), or a multipart photo. */
    private Res patchMe(Req r) {
        Store.Account a = r.user;
        if (r.multipart()) {
            Map<String, byte[]> parts = r.parts();
            if (parts.get("profile.mugshot") == null) throw fail(400, "mugshot", List.of("No file was submitted."));
            setPhoto(r, a, parts);
            return ok(a.user);
        }
        JsonObject j = r.json(), profile = Store.child(j, "profile");
        if (displayTaken(str(profile, "display"), a)) throw fail(400, "display", "This display name is already in use.");
        for (String k : new String[] {"username", "first_name", "last_name"}) {
            if (str(j, k) != null) a.user.addProperty(k, str(j, k));
        }
        if (profile.has("mugshot") && profile.get("mugshot").isJsonNull()) setPhoto(r, a, null);
        Store.merge(a.profile(), profile, "public_id", "mugshot");
        return ok(a.user);
    }

    private static String utf8(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** Stores the multipart file profile.mugshot as the user's photo; no parts remove it. */
    private void setPhoto(Req r, Store.Account a, Map<String, byte[]> parts) {
        String old = str(a.profile(), "mugshot");
        if (old != null) store.media.remove(old.substring(old.lastIndexOf('/') + 1));
        a.profile().add("mugshot", null);
        if (parts == null || parts.get("profile.mugshot") == null) return;
        String file = utf8(parts.get("profile.mugshot:filename"));
        String name = Store.uuid() + (file != null && file.contains(".") ? file.substring(file.lastIndexOf('.')).toLowerCase() : ".jpg");
        store.media.put(name, parts.get("profile.mugshot"));
        a.profile().addProperty("mugshot", r.base + "media/" + name);
    }

    private Res changeEmail(Req r) {
        String email = str(r.json(), "email");
        if (email == null || !email.trim().matches(EMAIL)) {
            throw fail(400, "email", List.of("Enter a valid email address."));
        }
        Store.Account other = store.byEmail(email);
        if (other != null && other != r.user) {
            throw fail(400, "email", List.of("A user is already registered with this e-mail address."));
        }
        if (r.user.email().equals(str(r.user.user, "username"))) r.user.user.addProperty("username", email.trim());
        r.user.user.getAsJsonObject("email").addProperty("email", email.trim());
        return ok(obj("email", email.trim()));
    }

    /** The device the user registered under that name, or a new one; the first is the default. */
    private Res addDevice(Req r) {
        String name = str(r.json(), "device_name");
        if (name == null || name.isBlank()) throw fail(400, "device_name", List.of("This field may not be blank."));
        List<JsonObject> devices = store.mine("devices", r.user);
        for (JsonObject d : devices) {
            if (name.equals(str(d, "device_name"))) return ok(d);
        }
        return BackendServer.status(201, store.insert("devices", r.user, obj("device_name", name, "is_default", devices.isEmpty())));
    }

    /** A bare list. */
    private JsonArray invitations(Req r, String status) {
        JsonArray out = new JsonArray();
        for (JsonObject i : store.mine("invitations", r.user)) {
            if (status.equals(str(i, "status"))) out.add(view(i));
        }
        return out;
    }

    private static JsonObject view(JsonObject invitation) {
        JsonObject v = obj("uuid", str(invitation, "uuid"), "company", str(invitation, "company"));
        if ("accepted".equals(str(invitation, "status"))) v.add("permissions", invitation.get("permissions"));
        return v;
    }

    private Res answer(Req r, String from, String to) {
        JsonObject i = store.own("invitations", r.user, r.arg(0));
        if (!from.equals(str(i, "status"))) throw fail(400, "detail", "The invitation is " + str(i, "status") + ".");
        i.addProperty("status", to);
        return ok(obj("detail", "success"));
    }

    private Res permissions(Req r) {
        JsonObject i = store.own("invitations", r.user, r.arg(0));
        if (!"accepted".equals(str(i, "status"))) throw fail(400, "detail", "The invitation is " + str(i, "status") + ".");
        JsonObject j = r.json();
        for (Map.Entry<String, JsonElement> e : j.entrySet()) {
            if (PERMISSIONS.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                i.getAsJsonObject("permissions").addProperty(e.getKey(), e.getValue().getAsBoolean());
            }
        }
        return ok(view(i));
    }
}

// Part of the stand-in server (not app code): the IM connection. A TCP socket on loopback carrying
// length-delimited protobuf packets, as the app's ConnectionManager speaks them: client requests
// (1 cmd, 2 subCmd, 4 uid, 5 seq, 7 protocolContent) up, server packets (1 cmd, 2 subCmd, 4 uid,
// 5 seq, 6 type: 2 response / 3 notify, 7 code, 8 protocolContent) down. Each request is kept
// (Store, API key "im/<cmd>/<subCmd>", content as base64) and answered from
// im/<cmd>/<subCmd>.json: {"code":0,"content":"<base64 protobuf>"}; a refused request is answered
// with the rule's "refuse" code.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

class ImEndpoint {
    private static final int TYPE_RESP = 2;
    private static final int TYPE_NOTIFY = 3;

    private final File dataDir;
    private final Store store;
    private final ServerSocket serverSocket;
    private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();

    ImEndpoint(File dataDir, Store store, final ExecutorService executor) throws IOException {
        this.dataDir = dataDir;
        this.store = store;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket s = serverSocket.accept();
                        clients.add(s);
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                serve(s);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    void close() throws IOException {
        serverSocket.close();
        for (Socket s : clients) {
            s.close();
        }
    }

    /** Sends a notify packet to every connected client. */
    void notifyAll(String cmd, String subCmd, long uid, byte[] content) throws IOException {
        byte[] packet = packet(cmd, subCmd, uid, 0, TYPE_NOTIFY, 0, content);
        for (Socket s : clients) {
            write(s, packet);
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] req;
            while ((req = readDelimited(in)) != null) {
                String cmd = "", subCmd = "";
                long uid = 0;
                int seq = 0;
                byte[] content = new byte[0];
                CodedInputStream cis = CodedInputStream.newInstance(req);
                for (int tag; (tag = cis.readTag()) != 0; ) {
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 1: cmd = cis.readString(); break;
                        case 2: subCmd = cis.readString(); break;
                        case 4: uid = cis.readUInt64(); break;
                        case 5: seq = cis.readUInt32(); break;
                        case 7: content = cis.readBytes().toByteArray(); break;
                        default: cis.skipField(tag);
                    }
                }
                String api = "im/" + cmd + "/" + subCmd;
                JSONObject request = new JSONObject(true);
                request.put("uid", uid);
                request.put("seq", seq);
                request.put("content", Base64.getEncoder().encodeToString(content));
                Store.Outcome outcome = store.apply(api, request);
                int code = 0;
                byte[] answer = new byte[0];
                if (outcome.refusal instanceof JSONObject) {
                    code = ((JSONObject) outcome.refusal).getIntValue("code");
                } else {
                    Object data = store.answer(new File(dataDir, api + ".json"), request, outcome.match);
                    if (data instanceof JSONObject) {
                        code = ((JSONObject) data).getIntValue("code");
                        String b64 = ((JSONObject) data).getString("content");
                        answer = b64 == null ? answer : Base64.getDecoder().decode(b64);
                    }
                }
                write(s, packet(cmd, subCmd, uid, seq, TYPE_RESP, code, answer));
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            clients.remove(s);
            try {
                s.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private static byte[] readDelimited(DataInputStream in) throws IOException {
        int first = in.read();
        if (first == -1) {
            return null;
        }
        byte[] msg = new byte[CodedInputStream.readRawVarint32(first, in)];
        in.readFully(msg);
        return msg;
    }

    private static byte[] packet(String cmd, String subCmd, long uid, int seq, int type, int code,
                                 byte[] content) throws IOException {
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(msg);
        out.writeBytes(1, ByteString.copyFromUtf8(cmd));
        out.writeBytes(2, ByteString.copyFromUtf8(subCmd));
        out.writeUInt64(4, uid);
        out.writeUInt32(5, seq);
        out.writeEnum(6, type);
        out.writeUInt32(7, code);
        out.writeBytes(8, ByteString.copyFrom(content));
        out.flush();
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        CodedOutputStream f = CodedOutputStream.newInstance(framed);
        f.writeRawVarint32(msg.size());
        f.writeRawBytes(msg.toByteArray());
        f.flush();
        return framed.toByteArray();
    }

    private static void write(Socket s, byte[] packet) throws IOException {
        synchronized (s) {
            OutputStream out = s.getOutputStream();
            out.write(packet);
            out.flush();
        }
    }
}

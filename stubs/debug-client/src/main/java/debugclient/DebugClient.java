/*
 * Stand-in for a debugger client (an IDE), which is another program that these machines lack.
 * It speaks the debug server's protocol (127_protocol, JSON WebSocket frames) just far enough to
 * stop a script at one line: it prints the call stack with each frame's variables there and resumes.
 */
package debugclient;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.UUID;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CountDownLatch;

/**
 * {@code java -jar debug-client.jar [--host HOST] PORT LINE [MODULE_ID]}: attaches to the debug
 * server of {@code ./executor -d PORT script.sbsl} (start it first; the script waits for a client)
 * and sets a breakpoint on LINE of the module MODULE_ID. Without MODULE_ID the script is started
 * with a stop on entry, and the breakpoint goes into the module of the entry frame.
 */
public final class DebugClient implements WebSocket.Listener {

    /** Protocol version the server accepts. */
    private static final String PROTOCOL_VERSION = "22";

    private final int line;
    private String moduleId;
    private WebSocket webSocket;
    private final StringBuilder text = new StringBuilder();
    private final CountDownLatch done = new CountDownLatch(1);

    private DebugClient(int line, String moduleId) {
        this.line = line;
        this.moduleId = moduleId;
    }

    public static void main(String[] args) throws Exception {
        int first = 0;
        String host = "127.0.0.1";
        if (args.length > 1 && args[0].equals("--host")) {
            host = args[1];
            first = 2;
        }
        if (args.length - first < 2) {
            System.err.println("usage: debug-client [--host HOST] PORT LINE [MODULE_ID]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[first]);
        DebugClient client = new DebugClient(Integer.parseInt(args[first + 1]),
                args.length - first > 2 ? args[first + 2] : null);
        HttpClient.newHttpClient().newWebSocketBuilder()
                .header("X-Debug-SessionId", UUID.randomUUID().toString())
                .header("X-Debug-Version", PROTOCOL_VERSION)
                .header("Authorization", "debug-client")
                .buildAsync(URI.create("ws://" + host + ":" + port + "/?type=debugclient&format=json"), client)
                .join();
        System.out.println("connected to debug server at " + host + ":" + port);
        client.done.await();
    }

    @Override
    public void onOpen(WebSocket socket) {
        webSocket = socket;
        socket.request(1);
    }

    @Override
    public CompletionStage<?> onText(WebSocket socket, CharSequence data, boolean last) {
        text.append(data);
        if (last) {
            Protocol.Message.Builder message = Protocol.Message.newBuilder();
            try {
                JsonFormat.parser().merge(text.toString(), message);
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalStateException(e);
            }
            text.setLength(0);
            handle(message.build());
        }
        socket.request(1);
        return null;
    }

    @Override
    public CompletionStage<?> onClose(WebSocket socket, int statusCode, String reason) {
        System.out.println("connection closed");
        done.countDown();
        return null;
    }

    @Override
    public void onError(WebSocket socket, Throwable error) {
        System.out.println("connection failed: " + error);
        done.countDown();
    }

    private void handle(Protocol.Message message) {
        switch (message.getPayloadCase()) {
        case DEBUGAGENTATTACHED:
            System.out.println("debug agent attached: " + message.getSenderId());
            if (moduleId != null) {
                setBreakpoint();
            }
            send(Protocol.Message.newBuilder().setStart(Protocol.DebugTargetsStartOptions.newBuilder()
                    .setStopOnEntry(moduleId == null)));
            break;
        case DEBUGTARGETSTOPPED:
            Protocol.DebugTargetStopped stopped = message.getDebugTargetStopped();
            if (stopped.getReason() == Protocol.DebugTargetStopped.Reason.Entry && moduleId == null) {
                moduleId = stopped.getCallStack().getFrame(0).getDebugModuleId();
                setBreakpoint();
            } else {
                print(stopped);
            }
            send(Protocol.Message.newBuilder().setResume(Protocol.Resume.getDefaultInstance()));
            break;
        case BREAKPOINTSANSWER:
            for (Protocol.BreakpointAnswer answer : message.getBreakpointsAnswer().getAnswersList()) {
                printAnswer(answer);
            }
            break;
        case BREAKPOINTCHANGED:
            printAnswer(message.getBreakpointChanged());
            break;
        case LOGPOINTREACHED:
            System.out.println("log: " + message.getLogPointReached().getMessage());
            break;
        case DEBUGTARGETEXITED:
            System.out.println("script finished");
            break;
        case DEBUGAGENTDETACHED:
        case SESSIONCLOSED:
            System.out.println("debug session ended");
            webSocket.sendClose(WebSocket.NORMAL_CLOSURE, "");
            done.countDown();
            break;
        default:
            break;
        }
    }

    private void setBreakpoint() {
        System.out.println("setting breakpoint on line " + line + " of module " + moduleId);
        send(Protocol.Message.newBuilder().setSetBreakpoints(Protocol.SetBreakpoints.newBuilder()
                .setRequestId(1)
                .addBreakpoints(Protocol.Breakpoint.newBuilder().setModuleId(moduleId).setLineNumber(line))));
    }

    private static void printAnswer(Protocol.BreakpointAnswer answer) {
        System.out.println("breakpoint on line " + answer.getBreakpoint().getLineNumber() + ": "
                + answer.getStatus() + (answer.getError().isEmpty() ? "" : " (" + answer.getError() + ")"));
    }

    private static void print(Protocol.DebugTargetStopped stopped) {
        System.out.println("stopped: " + stopped.getReason()
                + (stopped.getMessage().isEmpty() ? "" : " (" + stopped.getMessage() + ")"));
        for (Protocol.StackFrame frame : stopped.getCallStack().getFrameList()) {
            System.out.println("  #" + frame.getId() + " " + frame.getModuleName().getNamespace() + "::"
                    + frame.getModuleName().getName() + "." + frame.getMethod() + " line " + frame.getLineNumber());
            for (Protocol.Variable variable : frame.getVariableList()) {
                System.out.println("      " + variable.getName() + ": " + variable.getType() + " = "
                        + variable.getValue());
            }
        }
        System.out.println("resuming");
    }

    /** The WebSocket takes one message at a time, so each send waits for the one before it. */
    private synchronized void send(Protocol.Message.Builder message) {
        try {
            webSocket.sendText(JsonFormat.printer().print(message), true).join();
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}

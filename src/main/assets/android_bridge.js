(function () {
    /* Injected into every page after it loads; WebManager joins the trimmed lines, so no line comments. */
    if (window.kxBridge || !window.kx) {
        return;
    }
    var seq = 0;
    function name(fn) {
        if (typeof fn !== 'function') {
            return fn;
        }
        var id = 'kxCallback' + (seq++);
        window[id] = fn;
        return id;
    }
    function arg(value) {
        if (value !== null && typeof value === 'object') {
            return JSON.stringify(value, function (key, v) { return name(v); });
        }
        return name(value);
    }
    window.kxBridge = {
        call: function (method) {
            var args = [];
            for (var i = 1; i < arguments.length; i++) {
                args.push(arg(arguments[i]));
            }
            return window.kx[method].apply(window.kx, args);
        }
    };
})();

"""Makes AAR values files readable by aapt 1: within one declare-styleable, an attr named twice is kept
once, and a framework attr (android:...) loses the format that aapt 1 would take as a redefinition."""
import re
import sys


def fix_styleable(match):
    seen = set()

    def once(attr):
        if attr.group(1) in seen:
            return ""
        seen.add(attr.group(1))
        return attr.group(0)

    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', match.group(0))
    return re.sub(r'\s*<attr name="([^"]+)"\s*/>', once, text)


for path in sys.argv[1:]:
    with open(path, encoding="utf-8") as f:
        text = f.read()
    fixed = re.sub(r"<declare-styleable.*?</declare-styleable>", fix_styleable, text, flags=re.S)
    if fixed != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(fixed)
